/*
 * Bottom sheet offering two ways to reach customer support, chat and call, both aimed at the
 * support number from NOConfig, with that number also printed in the sheet's content view.
 */
package com.fenlavo.netone.fragments.bottom_sheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.fenlavo.emoba.utils.EMIntentUtils;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;

import java.util.Arrays;

public class NeedAssistanceSheetDialogFragment extends NOBottomSheetDialogFragment {

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // Buttons and content view are set up before super.setupDialog, which reads them to build
        // the sheet.
        this.buttons.add(new DialogSheetButton("Chat", ContextCompat.getColor(getActivity(), R.color.button_blue_pressed), object -> {
            // The single support number is wrapped in a one-element list to fit the group-text
            // call.
            EMIntentUtils.sendGroupText(getActivity(), Arrays.asList(NOConfig.get(getActivity()).customerSupportNumber));
        }));

        this.buttons.add(new DialogSheetButton("Call", ContextCompat.getColor(getActivity(), R.color.button_blue_pressed), object -> {
            EMIntentUtils.showPhone(getActivity().getApplicationContext(), NOConfig.get(getActivity()).customerSupportNumber);
        }));

        this.contentView = View.inflate(getContext(), R.layout.bottom_sheet_need_assistance, null);
        EMTextView txtPhone = this.contentView.findViewById(R.id.txtPhone);
        txtPhone.setText(NOConfig.get(getActivity()).customerSupportNumber);

        // Has to stay last, after the buttons and content view exist.
        super.setupDialog(dialog, style);
    }
}
