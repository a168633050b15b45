/*
 * Builds a bottom sheet with an optional custom content area, a set of action buttons and a cancel
 * button. Subclasses fill the public buttons list and contentView and then call super.setupDialog,
 * because setupDialog reads both at that moment; anything added afterwards is not shown. Each
 * action button runs its callback and then dismisses the dialog, while cancel only dismisses.
 */
package com.fenlavo.netone.fragments.bottom_sheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;

import java.util.ArrayList;
import java.util.List;

public class NOBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Describes one action button: its label, text and background colors, and the callback run on
     * tap.
     */
    public class DialogSheetButton {
        public String text;
        public int textColor;
        public int bgColor;
        public Callback action;

        public DialogSheetButton(String text, @ColorInt int textColor, Callback action) {
            // Passes -1 as the background, which buildActionBtn treats as no background override,
            // leaving the layout's own.
            this(text, textColor, -1, action);
        }

        public DialogSheetButton(String text, @ColorInt int textColor, @ColorInt int bgColor, Callback action) {
            this.text = text;
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.action = action;
        }
    }

    public View contentView = null;
    public List<DialogSheetButton> buttons = new ArrayList<>();

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // custom view
        View dialogContentView = View.inflate(getContext(), R.layout.bottom_sheet_btn_selection, null);
        dialog.setContentView(dialogContentView);

        LinearLayout btnContainerView = dialogContentView.findViewById(R.id.btnContainerView);
        LinearLayout textContainerView = dialogContentView.findViewById(R.id.textContainerView);
        EMTextView btnCancel = dialogContentView.findViewById(R.id.btnCancel);

        // A custom view replaces everything in the text container; with no custom view, the
        // layout's own content there stays.
        if (this.contentView != null) {
            textContainerView.removeAllViews();

            textContainerView.addView(this.contentView);
        }

        // Buttons are added in list order, each wired to dismiss this same dialog.
        for (DialogSheetButton button : buttons) {
            btnContainerView.addView(buildActionBtn(button, dialog));
        }

        // Cancel dismisses without running any button's callback.
        btnCancel.setOnClickListener(view -> dialog.dismiss());
    }

    public View buildActionBtn(@NonNull DialogSheetButton button, Dialog dialog) {
        View btnView = View.inflate(getContext(), R.layout.item_button, null);

        EMTextView btn = btnView.findViewById(R.id.btn);
        // Primary color is the default; the check below replaces it only when a text color was
        // given.
        btn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        btn.setText(button.text);

        // -1 means no custom color was given
        if (button.textColor != -1) {
            btn.setTextColor(button.textColor);
        }

        if (button.bgColor != -1) {
            btn.setBackgroundColor(button.bgColor);
        }

        // The callback runs first, with a null argument, and the dialog is dismissed afterwards; a
        // null action just dismisses.
        btn.setOnClickListener(v -> {
            if (button.action != null) {
                button.action.callback(null);
            }

            dialog.dismiss();
        });

        return btnView;
    }
}
