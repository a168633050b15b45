/*
 * Shows a static help panel inside an alert: it inflates the layout, then colors the background
 * and styles the title, message and customer service number from the app's NOConfig, setting the
 * number text to the configured support number. The panel has no inputs, so submitting it always
 * succeeds.
 */
package com.fenlavo.netone.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.AlertSubview;
import com.fenlavo.netone.widgets.FontTextView;

public class NeedAssistanceFragment extends AlertSubview
{
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_need_assistance, container, false);

		v.findViewById(R.id.background).setBackgroundColor(NOConfig.get(getActivity()).viewBackgroundColor);

		FontTextView mTitle = v.findViewById(R.id.title);
		mTitle.setTextColor(NOConfig.get(getActivity()).textColor);
		mTitle.setTypeface(NOConfig.get(getActivity()).boldFontFamily);
		// setTextSize with a bare float is in scaled pixels, so all three labels here follow the
		// user's font scale from a base of 18.
		mTitle.setTextSize(18);

		FontTextView mMessage = v.findViewById(R.id.message);
		mMessage.setTextColor(NOConfig.get(getActivity()).textColor);
		mMessage.setTypeface(NOConfig.get(getActivity()).normalFontFamily);
		mMessage.setTextSize(18);

		FontTextView mCustomerServiceNumber = v.findViewById(R.id.customerServiceNumber);
		mCustomerServiceNumber.setTypeface(NOConfig.get(getActivity()).boldFontFamily);
        mCustomerServiceNumber.setTextSize(18);
        mCustomerServiceNumber.setTextColor(NOConfig.get(getActivity()).textColor);
		mCustomerServiceNumber.setText(NOConfig.get(getActivity()).customerSupportNumber);

		return v;
	}

	/**
	 * Returning true tells the hosting alert the form is acceptable, with nothing to check.
	 */
	@Override
	public boolean submitFormView() {
		// no validation required
		return true;
	}
}
