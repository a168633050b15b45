package com.fenlavo.netone.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.utils.FontUtils;

/**
 * TextView in one of the app's asset fonts ("assets/fonts/&lt;name&gt;.ttf"). It starts in
 * NOConfig's normalFontFamily.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(configFont(this, false));
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(configFont(this, false));
    }

    /**
     * Loads the named asset font and applies it.
     */
    public void setTypeface(String typefaceName) {
        FontUtils.setTypeface(this, typefaceName);
    }

    /**
     * The font a Font* view starts with: NOConfig's title font (buttons) or normal font (text).
     * Null in the layout editor, where no font is loaded.
     */
    static String configFont(android.view.View view, boolean title) {
        if (view.isInEditMode()) {
            return null;
        }
        NOConfig config = NOConfig.get(view.getContext());
        return title ? config.titleFontFamily : config.normalFontFamily;
    }
}
