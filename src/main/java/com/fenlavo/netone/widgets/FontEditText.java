package com.fenlavo.netone.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenlavo.emoba.utils.EMValidation;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.utils.FontUtils;

/**
 * EditText in NOConfig's normalFontFamily that validates itself. Its rules are the layout's
 * validation attributes, the ones EMEditText takes (isRequired, true unless set; isNumeric,
 * isAlphabetic, isAlphabeticWithSpaces, isAlphaNumeric, minLength, maxLength); friendlyFieldName,
 * else the hint, names the field in the message.
 */
public class FontEditText extends AppCompatEditText {

    /**
     * Told just before a field shows its validation message.
     */
    public interface TextFieldDelegate {
        void willShowValidationMessage(EditText field);
    }

    private boolean isRequired;
    private boolean isNumeric;
    private boolean isAlphabetic;
    private boolean isAlphabeticWithSpaces;
    private boolean isAlphaNumeric;
    private int minLength;
    private int maxLength;
    private String friendlyFieldName;

    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        FontUtils.setTypeface(this, FontTextView.configFont(this, false));

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EMEditText);
        friendlyFieldName = a.getString(R.styleable.EMEditText_friendlyFieldName);
        isRequired = a.getBoolean(R.styleable.EMEditText_isRequired, true);
        isNumeric = a.getBoolean(R.styleable.EMEditText_isNumeric, false);
        isAlphabetic = a.getBoolean(R.styleable.EMEditText_isAlphabetic, false);
        isAlphabeticWithSpaces = a.getBoolean(R.styleable.EMEditText_isAlphabeticWithSpaces, false);
        isAlphaNumeric = a.getBoolean(R.styleable.EMEditText_isAlphaNumeric, false);
        minLength = a.getInt(R.styleable.EMEditText_minLength, 0);
        maxLength = a.getInt(R.styleable.EMEditText_maxLength, 0);
        a.recycle();
    }

    /**
     * Checks the trimmed text against the field's rules. On failure it tells the delegate (the
     * context, when it is one), shows the message on the field and returns false; on success it
     * clears any message.
     */
    public boolean isValid() {
        String value = getText().toString().trim();
        String message = null;
        EMValidation validation = EMValidation.getInstance();

        if (value.isEmpty()) {
            if (isRequired) message = fieldName() + " is required";
        } else if (minLength > 0 && value.length() < minLength) {
            message = fieldName() + " must be at least " + minLength + " characters";
        } else if (maxLength > 0 && value.length() > maxLength) {
            message = fieldName() + " must be at most " + maxLength + " characters";
        } else if (isNumeric && !validation.isNumeric(value)) {
            message = fieldName() + " may contain only numbers";
        } else if (isAlphabetic && !validation.isAlphabetic(value)) {
            message = fieldName() + " may contain only letters";
        } else if (isAlphabeticWithSpaces && !validation.isAlphabeticWithSpaces(value)) {
            message = fieldName() + " may contain only letters and spaces";
        } else if (isAlphaNumeric && !validation.isAlphaNumeric(value)) {
            message = fieldName() + " may contain only letters and numbers";
        }

        if (message == null) {
            setError(null);
            return true;
        }
        if (getContext() instanceof TextFieldDelegate) {
            ((TextFieldDelegate) getContext()).willShowValidationMessage(this);
        }
        setError(message);
        return false;
    }

    private String fieldName() {
        if (friendlyFieldName != null) return friendlyFieldName;
        return getHint() != null ? getHint().toString() : "This field";
    }
}
