/*
 * Bottom sheet with two actions; the first routes the app to the system status page through the
 * activity's router.
 */
package com.fenlavo.netone.fragments.bottom_sheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;

import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;

public class TotalConnectSelectionSheetDialogFragment extends NOBottomSheetDialogFragment {

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // The route change goes through the hosting NOActivity, so this sheet must be shown from
        // one.
        this.buttons.add(new DialogSheetButton("View System Status", ContextCompat.getColor(getContext(), R.color.button_blue_pressed), object -> {
            ((NOActivity)getActivity()).getRouter().fireRouteChange("/systems/view");
        }));

        this.buttons.add(new DialogSheetButton("Manage Total Connect", ContextCompat.getColor(getContext(), R.color.button_blue_pressed), object -> {
        }));

        // Called after both buttons are added so the base class builds them into the sheet.
        super.setupDialog(dialog, style);
    }
}
