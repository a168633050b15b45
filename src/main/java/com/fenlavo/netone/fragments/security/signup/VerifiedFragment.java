/*
 * Shows a confirmation screen after verification, with a message that depends on the registration
 * mode and a single Continue button. onCreate calls setMode with NewAccount, and onCreateView
 * copies the stored message into the subheader. A different mode therefore only takes effect if
 * setMode is called after onCreate and before onCreateView. Continue preloads the sites and then
 * flips to the activity's home view controller.
 */
package com.fenlavo.netone.fragments.security.signup;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.Locale;

public class VerifiedFragment extends BaseNOFragment implements View.OnClickListener {


    @BindView(R.id.btnContinue)
    FontButton btnContinue;

    private String verifiedMessage;

    /**
     * Chooses between two phrases. AddAccount gives "added your account"; any other mode gives
     * "activated your <appName> user Account", with appName read from NOConfig for the current
     * activity, so that branch needs an attached activity.
     */
    public void setMode(RegisterFragment.RegistrationMode mode){

        verifiedMessage = String.format(Locale.US, "You have successfully %s.  You now have the ability to view system activity for each of your user account locations, view and pay service bills, and request system support. ",
                mode == RegisterFragment.RegistrationMode.AddAccount ? "added your account" : String.format("activated your %s user Account",NOConfig.get(getActivity()).appName));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBar(false);
        // Sets the default NewAccount message and replaces any message stored before creation.
        setMode(RegisterFragment.RegistrationMode.NewAccount);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_verified, container, false);
        ButterKnife.bind(this, v);


        FontTextView header = v.findViewById(R.id.header);
        header.setTextColor(config.textColor);
        header.setTypeface("Roboto-Regular");
        header.setTextSize(16);

        v.setBackgroundColor(config.windowColor);

        FontTextView subHeader = v.findViewById(R.id.subheader);
        subHeader.setTextColor(config.textColor);
        subHeader.setTypeface("Roboto-Light");
        subHeader.setTextSize(18);
        // Shows the text that setMode stored most recently.
        subHeader.setText(this.verifiedMessage);


        btnContinue.setOnClickListener(this);
        NOConfig.styleButton(btnContinue, NOConfig.ButtonType.normal);

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContinue:
                // Sites are preloaded first. Only inside that callback, and only when a delegate
                // is attached, does the screen change to the home fragment with a flip.
                preloadSites(response -> {

                    if (delegate != null) {
                        Fragment mainFragment = ((NOActivity) getActivity()).getHomeViewController();
                        delegate.requestFragmentChange(mainFragment, AnimationType.Flip);

                    }

                });
                break;
        }
    }
}
