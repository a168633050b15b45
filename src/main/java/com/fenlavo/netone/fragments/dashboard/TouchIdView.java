/*
 * Builds the fingerprint login prompt shown inside an alert: it inflates the layout, colors the
 * background, styles the title at 22 and the other texts at 14 with NOConfig's text color and
 * normal font, inserts the configured app name into both description strings and tints the
 * fingerprint icon with the button color. There are no inputs, so submitting always succeeds.
 */
package com.fenlavo.netone.fragments.dashboard;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.AlertSubview;
import com.fenlavo.netone.widgets.FontTextView;

public class TouchIdView extends AlertSubview{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.modal_content_touchid, container, false);
        RelativeLayout mLayout = v.findViewById(R.id.background);
        mLayout.setBackgroundColor(NOConfig.get(getActivity()).viewBackgroundColor);

        FontTextView txtTitle = v.findViewById(R.id.txtTitle);
        setupFont(txtTitle, 22f);

        FontTextView txtDesc = v.findViewById(R.id.txtDesc);
        String description = getString(R.string.fingerprint_login_modal_description);
        // String.format fills the resource's format placeholders with the app name; a resource
        // without placeholders is shown unchanged.
        txtDesc.setText(String.format(description, NOConfig.get(getActivity()).appName));
        setupFont(txtDesc);


        FontTextView txtWarningTitle = v.findViewById(R.id.txtWarningTitle);
        setupFont(txtWarningTitle);

        FontTextView txtWarningDesc = v.findViewById(R.id.txtWarningDesc);
        description = getString(R.string.fingerprint_login_warning_desc);
        txtWarningDesc.setText(String.format(description, NOConfig.get(getActivity()).appName));
        setupFont(txtWarningDesc);

        ImageView ivTouchId = v.findViewById(R.id.ivTouchId);
        // SRC_ATOP paints the button color only where the icon is opaque, keeping its shape.
        ivTouchId.setColorFilter(NOConfig.get(getActivity()).buttonColor, PorterDuff.Mode.SRC_ATOP);
        return v;
    }

    /**
     * Default size for every text except the title.
     */
    private void setupFont(FontTextView view) {
        setupFont(view, 14);
    }

    private void setupFont(FontTextView view, float textSize) {
        view.setTextColor(NOConfig.get(getActivity()).textColor);
        view.setTypeface(NOConfig.get(getActivity()).normalFontFamily);
        view.setTextSize(textSize);
    }

    @Override
    public boolean submitFormView() {
        return true;
    }
}
