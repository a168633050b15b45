package com.fenlavo.netone.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.fenlavo.netone.comms.utils.FontUtils;

/**
 * Button in one of the app's asset fonts; it starts in NOConfig's titleFontFamily. Colours and
 * background are left to NOConfig.styleButton.
 */
public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        this(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontTextView.configFont(this, true));
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontTextView.configFont(this, true));
    }

    /**
     * Loads the named asset font and applies it.
     */
    public void setTypeface(String typefaceName) {
        FontUtils.setTypeface(this, typefaceName);
    }
}
