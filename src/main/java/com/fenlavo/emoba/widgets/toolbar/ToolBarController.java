/*
 * Renders TBOptions into the views of the emoba_toolbar layout. setup empties the left, right and
 * title containers and then refills them, so it can be called again with new options. Each tool
 * becomes a horizontal LinearLayout made of an optional icon and an optional text, tinted
 * according to whether it is enabled. The app-wide icon hook and then the per-tool icon hook run
 * on the icon once the tool is built. The title is either a generated single-line text or the
 * caller's own view, and the title options also give the bar's background color. Fonts are loaded
 * from assets by a static family name and cached for every toolbar.
 */
package com.fenlavo.emoba.widgets.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.controls.EMTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A toolbar laid out from TBOptions: tools on the left and right, the title between them and an
 * optional shadow below. Each icon is an ImageView alone in a FrameLayout, so render hooks can
 * lay a badge over it.
 */
public class ToolBarController extends LinearLayout {
    /**
     * Static, so setupFont applies to every toolbar. Null means the system fonts are kept.
     */
    private static String fontFamily;
    /**
     * Keyed by family-weight name and shared by all instances. It also stores null for a missing
     * file, so that file is never looked up again.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    private ViewGroup toolbarContainer;
    private ViewGroup leftToolbar;
    private ViewGroup rightToolbar;
    private ViewGroup titleContainer;
    private EMShadowGradient shadowView;

    public ToolBarController(Context context) {
        super(context);
        init();
    }

    public ToolBarController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolBarController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflates with this view as the root, so the layout's views become children of the
        // controller and the findViewById calls below can find them.
        inflate(getContext(), R.layout.emoba_toolbar, this);
        toolbarContainer = findViewById(R.id.toolbarContainerView);
        leftToolbar = findViewById(R.id.leftToolbar);
        rightToolbar = findViewById(R.id.rightToolbar);
        titleContainer = findViewById(R.id.titleContainer);
        shadowView = findViewById(R.id.shadowView);
    }

    /**
     * Sets the base font family, e.g. "Roboto": titles then use assets/fonts/Roboto-Medium.ttf and
     * tool texts Roboto-Light.ttf. A font file that is missing leaves the system font.
     */
    public static void setupFont(String fontFamily) {
        ToolBarController.fontFamily = fontFamily;
    }

    /**
     * Shows the options in place of what the toolbar showed before. Whether the toolbar is shown
     * at all is left to the caller.
     */
    public void setup(Activity activity, TBOptions options) {
        // Clearing first makes setup replace the old content rather than add to it. Without this,
        // repeated calls would stack duplicate tools.
        leftToolbar.removeAllViews();
        rightToolbar.removeAllViews();
        titleContainer.removeAllViews();
        addTools(activity, leftToolbar, options.leftOptions);
        addTools(activity, rightToolbar, options.rightOptions);
        setupTitle(activity, options.titleOptions);

        TBShadowOptions shadow = options.shadowOptions;
        // Missing shadow options count as no shadow.
        if (shadow != null && shadow.showShadow) {
            shadowView.setBaseColor(shadow.shadowColor);
            shadowView.setVisibility(VISIBLE);
        } else {
            shadowView.setVisibility(GONE);
        }
    }

    private void setupTitle(Context context, final TBTitleOptions title) {
        // The background is reset on every setup and becomes transparent when there are no title
        // options.
        toolbarContainer.setBackgroundColor(title != null ? title.backgroundColor : Color.TRANSPARENT);
        // setOnClickListener makes a view clickable even when given null, so clickable is reset
        // afterwards. This clears any tap action left from earlier options.
        titleContainer.setOnClickListener(null);
        titleContainer.setClickable(false);
        if (title == null) {
            return;
        }
        // A custom view that already has a ViewGroup parent is detached first, since addView
        // throws for a view that already has a parent.
        View view = title.customView;
        if (view == null) {
            TextView text = new EMTextView(context);
            text.setText(title.title);
            text.setTextColor(title.textColor);
            text.setTextSize(18);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            setFont(text, "Medium");
            view = text;
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Centered in the title container at its own wrapped size.
        titleContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (title.onTitleClick != null) {
            titleContainer.setOnClickListener(v -> title.onTitleClick.callback(v));
        }
    }

    private void addTools(Context context, ViewGroup bar, List<TBTool> tools) {
        if (tools != null) {
            for (TBTool tool : tools) {
                bar.addView(createTool(context, tool));
            }
        }
    }

    /**
     * IconBtn shows the icon, TextBtn the text, IconTextBtn both; all in the tool's color, or in
     * its disabledColor (and not clickable) when it is disabled.
     */
    private View createTool(Context context, final TBTool tool) {
        // A null enabled value counts as enabled, and a null color falls back to white. A disabled
        // tool uses disabledColor as given.
        boolean enabled = tool.enabled == null || tool.enabled;
        int color = enabled ? (tool.color != null ? tool.color : Color.WHITE) : tool.disabledColor;
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = EMDrawingUtils.dpToPx(context, 8);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView icon = null;
        // An IconBtn or IconTextBtn without an icon id gets no icon and no icon hooks.
        if (tool.type != TBOptions.ToolType.TextBtn && tool.icon != null) {
            icon = new ImageView(context);
            icon.setImageResource(tool.icon);
            // SRC_IN keeps the icon's shape and replaces its colors with the tool color.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            FrameLayout iconContainer = new FrameLayout(context);
            int size = EMDrawingUtils.dpToPx(context, 32);
            iconContainer.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            view.addView(iconContainer);
        }
        if (tool.type != TBOptions.ToolType.IconBtn) {
            TextView text = new EMTextView(context);
            text.setText(tool.buttonText);
            text.setTextColor(color);
            text.setTextSize(16);
            setFont(text, "Light");
            view.addView(text);
        }
        // A disabled tool gets no click listener, so taps on it do nothing.
        if (enabled && tool.action != null) {
            view.setOnClickListener(v -> tool.action.callback(v));
        }

        if (icon != null) {
            // The app-wide hook runs before the per-tool hook, so the tool's own hook can override
            // what the app-wide one did.
            if (TBOptions.customImageButtonHandler != null) {
                TBOptions.customImageButtonHandler.callback(icon);
            }
            if (tool.postToolRenderHandler != null) {
                tool.postToolRenderHandler.callback(icon);
            }
        }
        return view;
    }

    private static void setFont(TextView text, String weight) {
        if (fontFamily == null) {
            return;
        }
        String name = fontFamily + "-" + weight;
        // The asset is tried only on the first use of a name. For example, family F with weight
        // Light reads fonts/F-Light.ttf.
        if (!fonts.containsKey(name)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(text.getContext().getAssets(), "fonts/" + name + ".ttf");
            } catch (RuntimeException e) {
                // no such font file: keep the system font
            }
            // Stored even when null, so a missing file is remembered and the text keeps its system
            // font.
            fonts.put(name, typeface);
        }
        if (fonts.get(name) != null) {
            text.setTypeface(fonts.get(name));
        }
    }
}
