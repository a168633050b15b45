/*
 * Lets the user enter a verification code and submit it to the web service, either to finish a new
 * sign-up or to add an account while already signed in, as chosen by the mode field. onCreateView
 * inflates, binds and styles the layout. It sends the keyboard's Enter/Done action and the
 * Continue button to submitVerificationCode, and the Resend button asks the service to resend the
 * code and reports the outcome in a modal. After a successful reply, the inherited authorized flag
 * picks the next screen: a signed-in user returns to the accounts screen; otherwise the user is
 * logged in and the main screens are pushed after a flip animation. The toolbar's Back tool
 * cancels the pending add-account request before leaving.
 */
package com.fenlavo.netone.fragments.security.signup;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.animation.AnimationFactory;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.site_profiles.SiteProfileActivityFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.request.VerificationCodeRequest;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.Arrays;

/**
 * permits the user to enter and verify their
 * account registration or a new site added
 * to their account.
 */
public class VerificationFragment extends BaseNOFragment implements View.OnClickListener {

    /**
     * Code entry field; its Enter or Done action submits the code the same way the Continue button
     * does.
     */
    @BindView(R.id.etVerification)
    EMEditText etVerification;

    @BindView(R.id.btnContinue)
    FontButton btnContinue;

    @BindView(R.id.btnResend)
    FontButton btnResend;

    // the mode the app is in.
    public RegisterFragment.RegistrationMode mode = RegisterFragment.RegistrationMode.NewAccount;

    /**
     * Keeps the action bar hidden for this screen from the time it is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBar(false);
    }

    /**
     * create the view, bind the UI
     * setup callback functions and styling
     * @param inflater layout inflater
     * @param container view group container
     * @param savedInstanceState state bundle
     * @return view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_verification, container, false);
        ButterKnife.bind(this, v);

        // Adjust-resize shrinks the window above the soft keyboard, so the buttons under the code
        // field are not covered while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        v.setBackgroundColor(config.windowColor);

        FontTextView subHeader = v.findViewById(R.id.subheader);
        subHeader.setTextColor(config.textColor);
        subHeader.setTypeface("Roboto-Light");
        subHeader.setTextSize(16);

        // The listener checks two cases: a hardware Enter key, which arrives with a non-null
        // event, and the keyboard's Done action, where the event can be null. Returning false
        // reports the action as not consumed.
        TextView.OnEditorActionListener editorActionListener = (textView, actionId, event) -> {

            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                submitVerificationCode();
                NOActivity.hideKeyboard(getActivity());
        }
            return false;
        };

        etVerification.setOnEditorActionListener(editorActionListener);

        NOConfig.styleButton(btnContinue, NOConfig.ButtonType.normal);
        btnContinue.setOnClickListener(this);

        NOConfig.styleButton(btnResend, NOConfig.ButtonType.link);
        btnResend.setOnClickListener(this);

        return v;
    }

    /**
     * handle button taps
     * @param v view that was tapped
     */
    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and their view ids tell them apart.
        switch (v.getId()) {
            case R.id.btnContinue:
                submitVerificationCode();
                break;
            case R.id.btnResend:
                // The first lambda handles success and the second handles failure; each only shows
                // a modal, so the user stays on code entry either way.
                webService.resendVerificationCode(
                        response -> {
                            showSimpleModal("Success!", "Your verification code has been resent, please check your email.");
                        },
                        response -> {
                            showSimpleModal("Warning!", "Failed to resend your verification code, please try again later.");
                        });
                break;
        }
    }

    /**
     * check and send the verification code.
     */
    private void submitVerificationCode() {

        // get the entered code.
        String code = etVerification.getText().toString();

        // if there is no code.. cause an error
        if (code.length() > 0) {
            // hide the keyboard
            NOActivity.hideKeyboard(getActivity());
            // create the verification code request
            webService.sendVerificationCode(VerificationCodeRequest.get()
                    .setVerificationCode(code)
                    .setRegistrationMode(mode), response -> {
                // A String reply is a failure, and its text becomes the warning body; any other
                // reply counts as success. The warning is skipped while context is null.
                if (response instanceof String) {
                    if (context != null){
                        ((NOActivity) context).showModal(new AlertViewModel("Warning!", (String) response, "OK"), null, null);
                    }

                } else {
                    // Stored add-account data is cleared on every success, before any navigation
                    // check, so it is cleared even if the screen has already gone.
                    webService.clearAddAccountData();
                    // Left before the reply arrived: no screen to move on from.
                    if (getActivity() == null) {
                        return;
                    }
                    // An account added while signed in: back to the Accounts screen, which lists it.
                    if (authorized) {
                        getFragmentManager().popBackStack(SiteProfileActivityFragment.class.getSimpleName(), 0);
                        return;
                    }
                    // Marks the user logged in before the nav drawer lock is refreshed, so the
                    // refresh runs after the login state has changed.
                    preferences.setLoggedIn();
                    ((NOActivity) getActivity()).updateNavDrawerLocked();
                    // Flips the activity's parent view right to left with a duration argument of
                    // 400. Its callback then requests the main tab controller and then the
                    // accounts screen, both without animation, and finally removes the fragment
                    // held in the unauthorized container.
                    AnimationFactory.flipTransition(((NOActivity) getActivity()).getParentView(), AnimationFactory.FlipDirection.RIGHT_LEFT, 400, result -> {
                        delegate.requestFragmentChange(new MainTabControllerFragment(), AnimationType.None);
                        delegate.requestFragmentChange(new SiteProfileActivityFragment(), AnimationType.None);
                        getFragmentManager().beginTransaction()
                                .remove(getFragmentManager().findFragmentById(R.id.fragmentContainerUnauthorized))
                                .commit();
                    });

                }
            });
        } else {
            // The empty-code warning goes through the delegate and is not shown when no delegate
            // is attached.
            if (delegate != null){
                delegate.showModal(new AlertViewModel("Warning!", "You must enter your verification code to continue.", "OK"), null, null);
            }
        }
    }

    /**
     * The toolbar is rebuilt on every resume, so coming back to this screen restores its Back
     * tool.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupActionBar();
    }

    /**
     * sets up the toolbar to have a back button only.
     */
    @Override
    public void setupActionBar() {
        // Back first cancels the add-account registration for the customer id saved in Preferences
        // and then runs the inherited backAction. It does not wait for the reply to the cancel
        // call.
        if(delegate != null) {
            delegate.setupToolbar(new TBOptions(Arrays.asList(new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), clickResult -> {
                webService.cancelAddAccount(Preferences.get(context).getRegistrationCustomerId());
                backAction.callback(null);
            })), Arrays.asList(), new TBTitleOptions(config.navigationTextColor, Color.WHITE, "Verify account", null)));
        }
    }

}
