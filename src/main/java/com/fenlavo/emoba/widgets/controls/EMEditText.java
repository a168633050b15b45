package com.fenlavo.emoba.widgets.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMValidation;

/**
 * A text field that validates itself. The field type picks the format rule (EMValidation's
 * email or password rule); the XML attributes of the EMEditText styleable add the rest: required
 * (the default), length limits and character sets. With validateOnTextChange the message of the
 * first failed rule shows on the field as the user types.
 */
public class EMEditText extends AppCompatEditText {

    public enum FieldType {
        Text, Email, Password
    }

    /**
     * When set, a masked value (text holding a '\u2022', as a remembered email is shown) passes
     * isValid without the format rules.
     */
    public boolean ignoreValidationForMaskedValue;

    private FieldType fieldType = FieldType.Text;
    private String friendlyFieldName;
    private boolean required = true;
    private boolean numeric;
    private boolean alphabetic;
    private boolean alphaNumeric;
    private boolean alphabeticWithSpaces;
    private int minLength;
    private int maxLength = Integer.MAX_VALUE;

    public EMEditText(Context context) {
        super(context);
    }

    public EMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EMEditText);
        friendlyFieldName = a.getString(R.styleable.EMEditText_friendlyFieldName);
        required = a.getBoolean(R.styleable.EMEditText_isRequired, true);
        numeric = a.getBoolean(R.styleable.EMEditText_isNumeric, false);
        alphabetic = a.getBoolean(R.styleable.EMEditText_isAlphabetic, false);
        alphaNumeric = a.getBoolean(R.styleable.EMEditText_isAlphaNumeric, false);
        alphabeticWithSpaces = a.getBoolean(R.styleable.EMEditText_isAlphabeticWithSpaces, false);
        minLength = a.getInt(R.styleable.EMEditText_minLength, 0);
        maxLength = a.getInt(R.styleable.EMEditText_maxLength, Integer.MAX_VALUE);
        boolean validateOnTextChange = a.getBoolean(R.styleable.EMEditText_validateOnTextChange, false);
        a.recycle();

        if (validateOnTextChange) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    setError(validationMessage());
                }
            });
        }
    }

    /**
     * Sets the format rule and the matching keyboard; the typeface is kept.
     */
    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
        Typeface typeface = getTypeface();
        if (fieldType == FieldType.Password) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (fieldType == FieldType.Email) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        setTypeface(typeface);
    }

    /**
     * Checks the rules without showing anything.
     */
    public boolean isValid() {
        return validationMessage() == null;
    }

    /**
     * The trimmed text; empty, never null.
     */
    public String val() {
        return getText() == null ? "" : getText().toString().trim();
    }

    /**
     * Shows the message as the field's error until the user next edits it.
     */
    public void setValidationMessage(String message) {
        setError(message);
    }

    /**
     * Applies the builder's options; null changes nothing.
     */
    public void setupFromBuilder(EditTextOptionsBuilder builder) {
        if (builder != null && builder.fieldType != null) {
            setFieldType(builder.fieldType);
        }
    }

    /**
     * The message of the first rule the text breaks, or null when it breaks none.
     */
    private String validationMessage() {
        String text = val();
        String name = friendlyFieldName != null ? friendlyFieldName : "This field";
        if (text.isEmpty()) {
            return required ? name + " is required" : null;
        }
        if (ignoreValidationForMaskedValue && text.indexOf('\u2022') >= 0) {
            return null;
        }
        EMValidation validation = EMValidation.getInstance();
        if (fieldType == FieldType.Email && !validation.fieldHasValidEmail(this)) {
            return "Please enter a valid email address";
        }
        if (fieldType == FieldType.Password && !validation.fieldHasValidPassword(this)) {
            return "Please enter a valid password";
        }
        if (text.length() < minLength) {
            return name + " needs at least " + minLength + " characters";
        }
        if (text.length() > maxLength) {
            return name + " allows at most " + maxLength + " characters";
        }
        if ((numeric && !validation.isNumeric(text)) || (alphabetic && !validation.isAlphabetic(text))
                || (alphaNumeric && !validation.isAlphaNumeric(text))
                || (alphabeticWithSpaces && !validation.isAlphabeticWithSpaces(text))) {
            return name + " has characters that are not allowed";
        }
        return null;
    }

    /**
     * Options for a field built in code (see setupFromBuilder).
     */
    public static class EditTextOptionsBuilder {
        private FieldType fieldType;

        public EditTextOptionsBuilder setFieldType(FieldType fieldType) {
            this.fieldType = fieldType;
            return this;
        }
    }
}
