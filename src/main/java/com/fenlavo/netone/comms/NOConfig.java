/*
 * Loads app-wide styling and settings into one lazily built instance. That instance starts from
 * the field defaults below, then overwrites any public field whose name matches a key in the
 * config.json asset, converting the text by the field's type. Static helpers read the instance to
 * color buttons and button-like frames by ButtonType. They either tint a view's existing
 * background shape or give it a selector or a plain color. get must run once before styleButton or
 * styleControl, since those read the static instance directly.
 */
package com.fenlavo.netone.comms;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenlavo.emoba.utils.EMColorUtils;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class NOConfig {

    /**
     * An enum is not among the types parseJson handles, so a config key with this name only logs
     * and the default remains.
     */
    public NOApplicationEnvironment applicationEnvironment = NOApplicationEnvironment.Production; // Change enum here to change environment.

    private Context context;

    private static final String FILE_NAME = "config.json";

    /**
     * The first call builds the instance from the application context and loads the config asset.
     * Later calls skip loading and only replace the stored context with the one passed, which
     * nothing here reads after construction.
     */
    public static NOConfig get(Context context) {
        if (instance == null) {
            instance = new NOConfig(context.getApplicationContext());
        }
        instance.context = context;
        return instance;
    }

    private static NOConfig instance = null;

    private final String WHITE_COLOR = "#FFFFFF";
    private final String BLACK_COLOR = "#000000";
    private final String BLUE_LINK_COLOR = "#007AFF";

    public enum ButtonType {
        normal,
        alternate,
        link,
        subtleLink,
        notifyMe,
        disabled
    }

    public enum NOApplicationEnvironment {
        Development,
        Production
    }

    public static void styleButton(Button button, NOConfig.ButtonType buttonType) {
        NOConfig.styleControl(button, buttonType);
    }

    /**
     * Picks a background and a text color from ButtonType, then applies them to a Button, or to a
     * FrameLayout whose first child is a FontTextView; any other view is left untouched. A null
     * type matches no branch, so it gets the disabled background and white text.
     */
    public static void styleControl(View control, NOConfig.ButtonType buttonType) {

        Integer backgroundColor;
        if (buttonType == NOConfig.ButtonType.normal) {
            backgroundColor = instance.buttonColor;
        } else if (buttonType == NOConfig.ButtonType.alternate) {
            backgroundColor = instance.alternateButtonColor;
        } else if (buttonType == NOConfig.ButtonType.disabled) {
            backgroundColor = instance.disabledButtonColor;
        } else if (buttonType == NOConfig.ButtonType.link || buttonType == NOConfig.ButtonType.subtleLink) {
            backgroundColor = Color.TRANSPARENT;
        } else if (buttonType == NOConfig.ButtonType.notifyMe) {
            backgroundColor = instance.notificationsContactButtonColor;
        } else {
            backgroundColor = instance.disabledButtonColor;
        }

        final int textColor;
        if (buttonType == NOConfig.ButtonType.link) {
            textColor = instance.textLinkColor;
        } else if (buttonType == NOConfig.ButtonType.subtleLink) {
            textColor = instance.textColor;
        } else if (buttonType == NOConfig.ButtonType.disabled) {
            textColor = instance.disabledButtonTextColor;
        } else {
            // Normal, alternate and notifyMe all get plain white text here, not buttonTextColor or
            // alternateButtonTextColor.
            textColor = Color.WHITE;
        }

        if (control instanceof Button){
            Button button =(Button) control;

            // All four states carry the same color, and the empty first spec matches any state.
            // The text color therefore stays fixed whether the view is focused, selected or
            // disabled.
            ColorStateList textColorStateList = new ColorStateList(
                    new int[][] {
                            new int[] {},
                            new int[] { android.R.attr.state_focused },
                            new int[] { android.R.attr.state_selected },
                            new int[] { -android.R.attr.state_enabled }
                    },
                    new int[] {textColor, textColor, textColor, textColor}
            );
            button.setTextColor(textColorStateList);
            // The helper tints the button's own background, keeping its shape, or gives a bare
            // button its pressed/disabled selector.
            NOConfig.setBackgroundColor(button, backgroundColor);

        }else if(control instanceof FrameLayout){
            FrameLayout frameLayout =(FrameLayout) control;
            // Assumes child 0 is a FontTextView; any other first child makes this cast throw
            // ClassCastException.
            FontTextView textView = (FontTextView) frameLayout.getChildAt(0);

            ColorStateList textColorStateList = new ColorStateList(
                    new int[][] {
                            new int[] {},
                            new int[] { android.R.attr.state_focused },
                            new int[] { android.R.attr.state_selected },
                            new int[] { -android.R.attr.state_enabled }
                    },
                    new int[] {textColor, textColor, textColor, textColor}
            );
            textView.setTextColor(textColorStateList);
            NOConfig.setBackgroundColor(frameLayout, backgroundColor);

        }
    }

    /**
     * Handles three cases in order. An existing background drawable is recolored in place. A
     * Button without one gets a selector built from the disabled gray, the color and a copy
     * darkened by 0.4. Any other view gets a flat color.
     */
    public static void setBackgroundColor(View view, int color) {
        if(view.getBackground() != null){
            Drawable buttonShape = view.getBackground();
            // LightingColorFilter multiplies each pixel's RGB by the first color and adds the
            // second. Multiplying by black zeroes it, so every visible pixel becomes exactly the
            // given color, while alpha, and with it the shape's outline, is kept. For example, a
            // pixel (200, 100, 50) with color #007AFF becomes (0, 0, 0) + (0, 122, 255).
            ColorFilter colorfilter = new LightingColorFilter(Color.BLACK, color);
            // mutate gives this view its own drawable state, so the filter does not spread to
            // other views sharing the same drawable from resources.
            buttonShape.mutate().setColorFilter(colorfilter);
            view.setBackground(buttonShape);
        }else if (view instanceof Button) {
            StateListDrawable buttonDrawable = EMDrawingUtils.makeSelector(view.getContext(), ContextCompat.getColor(view.getContext(), R.color.button_gray_disabled), color, EMColorUtils.darken(color, 0.4f));
            view.setBackground(buttonDrawable);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /* Start of Fields */

    private NOConfig(Context context) {
        // Field initializers, although written below, run before this body, so styleSetup sees the
        // defaults and overwrites only what the config names.
        this.context = context;
        styleSetup();

    }

    public JSONObject json;
    public static String cryptoKey = "YOUR_CRYPTO_KEY";

    public static String fontFamily = "Roboto";
    /**
     * These three names are built from fontFamily's default during construction. A config value
     * for fontFamily, applied later by parseJson, does not change them, so they need their own
     * keys.
     */
    public String normalFontFamily = fontFamily + "-Light";
    public String titleFontFamily  = fontFamily + "-Medium";
    public String boldFontFamily = fontFamily + "-Black";

    public float defaultTextSize = 16f;
    public float cellDetailsAlpha = 0.6f;

    public int baseShadowColor = Color.parseColor("#55383838");
    public int windowColor = Color.WHITE;
    public int viewBackgroundColor = Color.parseColor("#E7E9ED");
    public int navigationBackgroundColor = Color.WHITE;
    public int navigationTintColor = Color.parseColor("#ABB0BB");
    public int navigationTextColor = Color.parseColor("#606060");
    public int controlBackgroundColor = Color.parseColor("#F1F1F1");
    public int controlPlaceholderColor = Color.parseColor("#ABB0BB");
    public int subtleTextLinkColor = Color.parseColor("#9B9B9B");
    public int textColor = Color.BLACK;
    public int buttonColor = Color.BLUE;
    public int buttonTextColor = Color.WHITE;
    public int alternateButtonColor = Color.RED;
    public int alternateButtonTextColor = Color.WHITE;
    public int disabledButtonColor = Color.LTGRAY;
    public int disabledButtonTextColor = Color.GRAY;
    public int textLinkColor = Color.parseColor(BLUE_LINK_COLOR);
    public int attentionColor = Color.RED;
    public int alternateAttentionColor = Color.RED;
    public int touchableControlBackground = Color.MAGENTA;
    public int touchableControlForeground = Color.WHITE;
    public int assistanceColor = Color.MAGENTA;
    public int ulinkUnlinkedColor = Color.RED;
    public int ulinkBackgroundColor = Color.DKGRAY;
    public int billPayColor = Color.GREEN;
    public int systemInfoColor = Color.BLUE;
    public int resourceDocumentColor = Color.parseColor(BLACK_COLOR);
    public int resourceLinkColor = Color.parseColor(BLACK_COLOR);
    public int resourceVideoColor = Color.parseColor(BLACK_COLOR);
    public int requestSystemColor = Color.parseColor(BLACK_COLOR);
    public int requestServiceColor = Color.parseColor(BLACK_COLOR);
    public int requestGeneralColor = Color.parseColor(BLACK_COLOR);
    public int warningColor = Color.parseColor(BLACK_COLOR);
    public int notificationsBadgeColor = Color.RED;
    public int notificationsContactButtonColor = Color.MAGENTA;
    public int payNowColor = Color.GREEN;
    public int editColor = Color.BLUE;
    public int deleteColor = Color.RED;

    public String companyId = "";
    public String companyName = "Customer";
    public String appName = "";
    public String preferencesKey = "";
    public String webAPIHost = "";
    public String devWebAPIHost = "";
    public String HTTPToken = "";
    public String customerSupportNumber = "";
    public String marketingUrl;

    public String customerChatURL = null;
    public String totalConnectURL = null;
    public String dmpURL = null;

    public String billPayLabel = "Bill Pay";
    public String requestsLabel = "Requests";
    public String resourcesLabel = "Resources";
    public String systemInfoLabel = "System Info";
    public String assistanceButtonText = "Need Help?";

    public String systemRequestTabLabel = "System";
    public String serviceRequestTabLabel = "Service";
    public String generalRequestTabLabel = "Other";

    public String linkingDisplayName = "ULink";
    public String totalConnectPackageName = "com.alarmnet.tc2";
    public String totalConnectOverridePackageName = "";

    public String dmpKeypadPackageName = "com.dmp.android.joule";

    /**
     * These are Integer, not int, so parseJson reads them as plain numbers rather than as colors.
     */
    public Integer paymentStartDay = 1;
    public Integer paymentEndDay = 15;

    /**
     * parseJson sets these to true only for text equal to "true", ignoring case. Any other text,
     * including "1", gives false rather than keeping the default.
     */
    public boolean defaultToULinkEnabled = true;
    public boolean notifyMeEnabled = true;

    /* End of Fields */


    private void styleSetup() {

        // Either failure is logged and swallowed: json stays null, parseJson does not run, and
        // every field keeps its default.
        try {
            InputStream is = context.getAssets().open(FILE_NAME);
            json = new JSONObject(inputStreamToString(is));
            parseJson();

        } catch (IOException e) {
            Log.i("NOConfig", "Problem with the getting asset in styleSetup function");
            e.printStackTrace();
        } catch (JSONException e) {
            Log.i("NOConfig", "Problem with the formatting string to json in styleSetup function");
            e.printStackTrace();
        }
    }

    /**
     * readLine drops line endings, so lines are joined with nothing between them, which is
     * harmless for JSON whose line breaks sit between tokens. A read error returns the text read
     * so far, which then usually fails JSON parsing in styleSetup.
     */
    private String inputStreamToString(InputStream ins) {
        BufferedReader r = new BufferedReader(new InputStreamReader(ins));
        StringBuilder total = new StringBuilder();
        String line;
        try {
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
        } catch (IOException e) {
            Log.i("NOConfig", "Problem with the readline in inputStreamToString function");
        }
        return total.toString();
    }

    // Overrides public fields by name with the values from the config asset
    private void parseJson(){
        // getString converts non-string JSON values to text, so a number or boolean arrives as its
        // string form; for example, 15 becomes "15".
        Iterator<String> iter = json.keys();
        while(iter.hasNext()){
            String key = iter.next();
            String val = null;
            try {
                val = json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (val != null){
                try {
                    // getField finds only public fields, static ones included, and setting a
                    // static field ignores the instance argument. A key naming no public field
                    // throws NoSuchFieldException, which the catch below logs. For example,
                    // "paymentEndDay": "20" sets that Integer field to 20, and "defaultTextSize":
                    // "18" sets 18.0f.
                    Field field = getClass().getField(key);
                    // Every int field is a color read through Color.parseColor, so its value
                    // must be a color string such as "#RRGGBB"; an Integer field (a payment day)
                    // takes a number. Anything else throws and the default stays.
                    if (field.getType() == int.class) field.setInt(this, Color.parseColor(val));
                    else if (field.getType() == Integer.class) field.set(this, Integer.valueOf(val));
                    else if (field.getType() == float.class || field.getType() == Float.class) field.setFloat(this, Float.parseFloat(val));
                    else if (field.getType() == String.class && (Objects.equals(val, "false") || Objects.equals(val, "true"))) field.set(this, Boolean.parseBoolean(val));
                    else if (field.getType() == String.class) field.set(this,val);
                    else if (field.getType() == Boolean.class || field.getType() == boolean.class) field.set(this, Boolean.parseBoolean(val));
                    else Log.i("Reflection","No field with name " + key);
                } catch (Exception e) {
                    // Any failure, from an unknown key to a parse or type error, leaves that field
                    // at its prior value and moves on to the next key.
                    Log.i("Reflection","Error with field name " + key + " and value " + val + ".");
                    e.printStackTrace();
                }
            }
        }
        Log.i("Reflection","Done with reflection");
    }
}
