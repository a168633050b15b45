/*
 * Shows the user settings screen: the signed-in email, a Change Password button and a switch that
 * turns fingerprint login on or off. The switch listener drives enrolment. Turning it on opens a
 * prompt and starts a Reprint authentication, whose success stores the token, email and hash as a
 * keychain; turning it off clears the saved state, the token and the enabled email. onResume sets
 * the switch from the saved preference or the triggerTouchId flag, and uses ignoreCheckedAction so
 * that this programmatic change does not prompt again. onPause cancels any pending authentication.
 */
package com.fenlavo.netone.fragments.user_settings;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.UserKeyChainModel;
import com.fenlavo.netone.models.fragment.UserProfileModel;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.FontTextView;
import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserSettingActivityFragment extends BaseNOFragment implements View.OnClickListener {

    @BindView(R.id.txtEmail) FontTextView txtEmail;
    @BindView(R.id.etFirstName) FontEditText mFirstName;
    @BindView(R.id.etLastName) FontEditText mLastName;
    @BindView(R.id.etCellPhone) FontEditText mCellPhone;
    @BindView(R.id.etHomePhone) FontEditText mHomePhone;
    @BindView(R.id.btnChangePassword) FontButton mChangePassword;
    @BindView(R.id.swTouchId) Switch swTouchId;

    private UserProfileModel model;

    /**
     * Set through triggerTouchId. When true, onResume checks the switch even if the saved state is
     * off, which runs the listener and starts enrolment.
     */
    private boolean triggerTouchId = false;
    /**
     * One-shot guard read by the switch listener. The listener clears it after every call, so it
     * suppresses exactly one change.
     */
    private boolean ignoreCheckedAction = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showActionBar(true);
        View v = inflater.inflate(R.layout.fragment_user_setting_activity, container, false);
        ButterKnife.bind(this, v);

        v.setBackgroundColor(config.viewBackgroundColor);
        v.findViewById(R.id.background).setBackgroundColor(config.controlBackgroundColor);

        txtEmail.setText(preferences.getUserEmail());

        // Fires for taps and for setChecked calls that change the state, such as the restore in
        // onResume or the prompt's cancel callback unchecking the switch.
        swTouchId.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!ignoreCheckedAction) {
                if (isChecked) {
                    attemptEnablingTouchID();
                } else {
                    preferences.saveTouchIDState(false);
                    preferences.clearUserToken();
                    preferences.removeEnabledTouchIdEmail(preferences.getUserEmail());
                }
            }
            // Reset outside the if, so a skipped call uses up the guard and the next real change
            // is handled.
            ignoreCheckedAction = false;
        });

        // onResume sets the switch from the saved state; a checked state restored with the view
        // (back from Change Password) would run the listener and prompt for a fingerprint again.
        swTouchId.setSaveEnabled(false);

        // Without fingerprint hardware the whole control row is hidden, but the listener stays
        // attached, so the setChecked call in onResume can still fire it.
        if(!Reprint.isHardwarePresent()){
            v.findViewById(R.id.fingerPrintLoginControlContainer).setVisibility(View.GONE);
        }

        mChangePassword.setOnClickListener(this);

        return v;
    }

    /**
     * Shows a prompt naming the app and starts fingerprint authentication alongside it. The
     * prompt's cancel callback unchecks the switch, which through the listener clears the saved
     * fingerprint state, and then cancels the pending authentication.
     */
    private void attemptEnablingTouchID() {
        final AlertDialog dialog = showDialog(String.format(getString(R.string.fingerprint_login_for_myapp), NOConfig.get(getActivity()).appName), object -> {
            swTouchId.setChecked(false);
            Reprint.cancelAuthentication();
        });
        Reprint.authenticate(new AuthenticationListener() {
            @Override
            public void onSuccess(int moduleTag) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "Finger Print Authenticated", Toast.LENGTH_LONG).show();
                preferences.saveTouchIDState(true);

                // The keychain is saved only when there is a non-empty token and both a stored
                // email and a stored hash. Otherwise the enabled state is still saved as true, but
                // nothing else is stored.
                String token = webService.getUserAuthToken();
                if (token != null && !token.equals("")) {
                    String email = preferences.getUserEmail();
                    String hash = preferences.getUserHash();

                    if (email != null && hash != null) {
                        preferences.saveUserKeychain(new UserKeyChainModel(token, email, hash));
                        preferences.addEnabledTouchIdEmail(email);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull AuthenticationFailureReason failureReason, boolean fatal, @Nullable CharSequence errorMessage, int moduleTag, int errorCode) {
                Log.d("BaseNOFragment", failureReason.name() + " fatal: " + fatal + " errMsg: " + errorMessage + " errCode: " + errorCode);
                // Only a missing-hardware failure closes the prompt. Any other reason shows a
                // warning modal and leaves the prompt and the switch as they are.
                if(failureReason.name().equals("NO_HARDWARE")){
                    Toast.makeText(getActivity(), "Finger Print Hardware not available", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }else{
                    showSimpleModal("Warning!", getString(R.string.fingerprint_login_failure_msg));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        setupActionBar();

        // restoring the saved state through setChecked fires the checked listener when it changes
        // the switch; when the state from the preferences is on, that listener call is skipped
        if (preferences.getTouchIDState() && !swTouchId.isChecked()) {
            ignoreCheckedAction = true;
        }

        // Example: with the saved state off, triggerTouchId false and the switch checked, this
        // gives setChecked(false), which runs the listener and clears the token. With the saved
        // state on and the switch unchecked, it gives setChecked(true), which the guard set above
        // skips.
        swTouchId.setChecked((triggerTouchId || preferences.getTouchIDState()));
    }

    @Override
    public void onPause() {
        super.onPause();
        Reprint.cancelAuthentication(); //cancel authentication on pause
    }

    @Override
    public void refreshViewData() {
        showHomeButton();
    }

    /**
     * Hands the back press to backAction and returns true, so the press is reported as handled
     * here.
     */
    @Override
    public Boolean onBackPressed() {
        backAction.callback(null);
        return true;
    }

    private void editTextSetup(EditText view) {
        view.setBackgroundColor(config.controlBackgroundColor);
        view.setTextColor(config.textColor);
    }

    /**
     * Only stores the flag. It takes effect at the next onResume, and this class never clears it.
     */
    public void triggerTouchId(boolean shouldTrigger) {
        triggerTouchId = shouldTrigger;
    }

    @Override
    public void onClick(View v) {
        // Only the Change Password button is registered. When no delegate is attached, the tap
        // does nothing.
        switch (v.getId()) {
            case R.id.btnChangePassword: {
                if (delegate != null)
                    delegate.requestFragmentChange(new ChangePasswordFragment(), AnimationType.SlideHorizontal);
                break;
            }
        }
    }

    @Override
    public void setupActionBar() {
        // The Back tool uses the same backAction as the hardware back key. The notification tool
        // sits on the right, and no toolbar is set up when no delegate is attached.
        List<TBTool> leftTools = new ArrayList<>();
        leftTools.add(new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), backAction));

        if (delegate != null) {
            delegate.setupToolbar(new TBOptions(leftTools, Arrays.asList(getNotificationTool()), new TBTitleOptions(config.navigationTextColor, Color.WHITE, getString(R.string.user_settings), null),
                    new TBShadowOptions(true, config.baseShadowColor)
            ));
        }

    }
}
