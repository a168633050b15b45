/*
 * Builds styled modal dialogs on AppCompatDialog from the emoba_dialog layout. The style lives in
 * static fields set by setupStyle and is read when build runs, so a style change affects dialogs
 * built afterwards but not ones already built. EMDialogBuilder collects the texts, the button
 * callbacks and the optional content. Its build method fills the layout's title, message, content
 * container and two buttons, then sizes the window, dims it and sets its animation. When
 * hour-minute options are set, the OK callback is wrapped so that it reports the picked time.
 */
package com.fenlavo.emoba.widgets.modals;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinute;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinuteModalOptions;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinutePicker;
import com.fenlavo.emoba.widgets.modals.enums.EMDialogAnimType;

/**
 * A modal dialog made by EMDialogBuilder, in the style last given to setupStyle. Each button
 * calls its callback with the Dialog and then closes it.
 */
public class EMDialog {

    /**
     * Message: title, message, OK and Cancel. Warning: title, message and OK only. CustomView:
     * title, the custom layout (and a message if one is set), OK and Cancel.
     */
    public enum ModalType {
        Message, Warning, CustomView
    }

    /**
     * These defaults apply until setupStyle first runs, and one set of values is shared by every
     * builder.
     */
    private static EMDialogAnimType animType = EMDialogAnimType.None;
    /**
     * Converted to pixels with the builder's context on each build, so a given dp value looks the
     * same at any screen density.
     */
    private static int cornerRadiusDp = 5;
    private static int cancelTextColorRes = android.R.color.white;
    private static int cancelBackgroundColor = Color.GRAY;
    private static int okTextColorRes = android.R.color.white;
    private static int okBackgroundColor = Color.DKGRAY;
    private static int textColorRes = android.R.color.black;
    private static int backgroundColorRes = android.R.color.white;
    private static boolean dimBehind = true;

    private final Dialog dialog;

    /**
     * Private, so instances come only from EMDialogBuilder.build.
     */
    private EMDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Sets the style of every dialog built afterwards. The arguments ending in Res are color
     * resource ids; the two button backgrounds are ARGB colors.
     *
     * @param dimBehind whether the screen behind the dialog is dimmed
     */
    public static void setupStyle(EMDialogAnimType animType, int cornerRadiusDp,
                                  int cancelTextColorRes, int cancelBackgroundColor,
                                  int okTextColorRes, int okBackgroundColor,
                                  int textColorRes, int backgroundColorRes, boolean dimBehind) {
        EMDialog.animType = animType;
        EMDialog.cornerRadiusDp = cornerRadiusDp;
        EMDialog.cancelTextColorRes = cancelTextColorRes;
        EMDialog.cancelBackgroundColor = cancelBackgroundColor;
        EMDialog.okTextColorRes = okTextColorRes;
        EMDialog.okBackgroundColor = okBackgroundColor;
        EMDialog.textColorRes = textColorRes;
        EMDialog.backgroundColorRes = backgroundColorRes;
        EMDialog.dimBehind = dimBehind;
    }

    /**
     * The dialog itself, complete with its content (custom layout included) from build on.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class EMDialogBuilder {
        private final Context context;
        private final ModalType type;
        private String title;
        private String msg;
        /**
         * Null texts passed to the button setters keep these defaults.
         */
        private String okText = "OK";
        private String cancelText = "Cancel";
        private Callback onOk;
        private Callback onCancel;
        /**
         * A value of 0 means no custom layout, and build then inflates nothing, even for a
         * CustomView dialog.
         */
        private int customLayout;
        /**
         * When set, the picker's wrapper replaces onOk as the OK handler, and onOk is called from
         * inside that wrapper.
         */
        private HourMinuteModalOptions hourMinuteOptions;

        public EMDialogBuilder(Context context, ModalType type) {
            this.context = context;
            this.type = type;
        }

        public EMDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EMDialogBuilder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public EMDialogBuilder setOkBtnText(String text) {
            if (text != null) okText = text;
            return this;
        }

        public EMDialogBuilder setCancelBtnText(String text) {
            if (text != null) cancelText = text;
            return this;
        }

        /**
         * @param onOk may be null: the button then only closes the dialog
         */
        public EMDialogBuilder setupOkButton(String text, Callback onOk) {
            this.onOk = onOk;
            // The text goes through setOkBtnText, so a null text keeps the current label while the
            // callback is still replaced.
            return setOkBtnText(text);
        }

        public EMDialogBuilder setupCancelBtn(String text, Callback onCancel) {
            this.onCancel = onCancel;
            return setCancelBtnText(text);
        }

        /**
         * The content of a CustomView dialog.
         */
        public EMDialogBuilder setCustomLayout(int layoutRes) {
            this.customLayout = layoutRes;
            return this;
        }

        /**
         * Shows an HourMinutePicker set up from options (minute step, last hour, preset time) as
         * the content; options.title is the title unless one is set. OK then calls back with the
         * chosen HourMinute in clock values, not with the Dialog.
         */
        public EMDialogBuilder setHourMinuteOptions(HourMinuteModalOptions options) {
            this.hourMinuteOptions = options;
            // options.title is used only when setTitle has not run before this call. A setTitle
            // call made afterwards overwrites it.
            if (title == null) title = options.title;
            return this;
        }

        public EMDialog build() {
            AppCompatDialog dialog = new AppCompatDialog(context);
            // The layout has its own title view, so the window's title bar is removed, and this
            // must happen before setContentView.
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.emoba_dialog);

            // The card is a rounded shape in the style's background color. The window's own
            // background is made transparent further down so that the corners show.
            dialog.findViewById(R.id.modalMainContainer).setBackground(rounded(color(backgroundColorRes)));
            setupText(dialog.findViewById(R.id.titleTextView), title);
            setupText(dialog.findViewById(R.id.msgTextView), msg);
            // attachToRoot is true, so the custom layout becomes a child of the content container,
            // and findViewById on the dialog reaches its views.
            if (type == ModalType.CustomView && customLayout != 0) {
                LayoutInflater.from(dialog.getContext()).inflate(customLayout,
                        dialog.findViewById(R.id.modalContentContainer), true);
            }
            // The picker is created while the OK button is being wired, so the button gets the
            // time-reporting wrapper. The picker is added for any modal type, not only for
            // CustomView.
            setupButton(dialog, dialog.findViewById(R.id.okBtn), okText,
                    color(okTextColorRes), okBackgroundColor, hourMinuteOptions != null ? addHourMinutePicker(dialog) : onOk);
            Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
            // Warning hides Cancel completely, so cancelText and onCancel play no part in it.
            if (type == ModalType.Warning) {
                cancelBtn.setVisibility(View.GONE);
            } else {
                setupButton(dialog, cancelBtn, cancelText, color(cancelTextColorRes), cancelBackgroundColor, onCancel);
            }

            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 85% of the screen width in pixels; for example, 1080 px gives
            // Math.round(918.0) = 918 px. The height follows the content.
            window.setLayout(Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Dialog windows dim what is behind them by default, so only the off case needs a
            // call.
            if (!dimBehind) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // A value of 0 stands for None or any unmapped type and leaves the platform's default
            // window animation in place.
            int animStyle = windowAnimationStyle();
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            return new EMDialog(dialog);
        }

        /**
         * The picker's wheels hold positions: the hour's is the hour, the minute's the minute
         * divided by the step.
         */
        private Callback addHourMinutePicker(Dialog dialog) {
            final HourMinutePicker picker = new HourMinutePicker(dialog.getContext());
            ((ViewGroup) dialog.findViewById(R.id.modalContentContainer)).addView(picker);
            // A null step is read as 1 for the conversions from clock minutes to wheel position
            // and back.
            final int step = hourMinuteOptions.step != null ? hourMinuteOptions.step : 1;
            picker.setMinuteStep(hourMinuteOptions.step);
            picker.setMaxHour(hourMinuteOptions.maxHour);
            if (hourMinuteOptions.presetTimes != null) {
                picker.updateHour(hourMinuteOptions.presetTimes.hour);
                // Worked example: with step 15 and a preset of 9:30, the picker selects hour 9 and
                // minute position 30 / 15 = 2. Integer division drops the remainder, so a preset
                // of 9:40 also lands on position 2.
                picker.updateMinute(hourMinuteOptions.presetTimes.minute / step);
            }
            // The Dialog argument that setupButton passes in is ignored here; setupButton still
            // dismisses the dialog after this runs.
            return value -> {
                if (onOk != null) {
                    // Converts the wheel position back to minutes; for example, position 2 with
                    // step 15 reports minute 30.
                    onOk.callback(new HourMinute(picker.getSelectedHour(), picker.getSelectedMinute() * step));
                }
            };
        }

        private void setupText(TextView view, String text) {
            view.setText(text);
            view.setTextColor(color(textColorRes));
            // GONE rather than INVISIBLE, so a missing title or message takes up no space.
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }

        private void setupButton(final Dialog dialog, Button button, String text, int textColor, int backgroundColor, final Callback callback) {
            button.setText(text);
            button.setTextColor(textColor);
            button.setBackground(rounded(backgroundColor));
            // The callback runs before dismiss, so it can still read the dialog's views.
            button.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(dialog);
                }
                dialog.dismiss();
            });
        }

        private GradientDrawable rounded(int color) {
            GradientDrawable shape = new GradientDrawable();
            // The card and both buttons use this same corner radius.
            shape.setCornerRadius(EMDrawingUtils.dpToPx(context, cornerRadiusDp));
            shape.setColor(color);
            return shape;
        }

        private int color(int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        private static int windowAnimationStyle() {
            // Glide and GlideAndGrow share a single window animation style.
            switch (animType) {
                case Fade:
                    return R.style.EMDialogFade;
                case Bounce:
                    return R.style.EMDialogBounce;
                case Grow:
                    return R.style.EMDialogGrow;
                case Glide:
                case GlideAndGrow:
                    return R.style.EMDialogGlide;
                default:
                    return 0;
            }
        }
    }
}
