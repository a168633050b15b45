/*
 * Drives the sign-in screen: a password login, a fingerprint login through Reprint, and the
 * hand-off to the home screen or to account verification. On creation it wipes any earlier
 * session, then fills the form from stored preferences, showing the remembered address masked, and
 * may start the fingerprint prompt by itself. Both login paths first wait on the NOUtil receiver
 * for a device UUID before calling the web service. A successful call writes session state into
 * preferences, preloads sites, and swaps this fragment for the activity's home fragment after a
 * flip animation.
 */
package com.fenlavo.netone.fragments.security.login;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.animation.AnimationFactory;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.security.signup.ConfirmEmailFragment;
import com.fenlavo.netone.fragments.security.signup.VerificationFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.ApplicationConfiguration;
import com.fenlavo.netone.models.UserKeyChainModel;
import com.fenlavo.netone.models.request.LoginRequest;
import com.fenlavo.netone.models.request.RequestVerificationRequest;
import com.fenlavo.netone.models.response.AccountEmailsRes;
import com.fenlavo.netone.models.response.BaseResponse;
import com.fenlavo.netone.models.response.LoginResponse;
import com.fenlavo.netone.widgets.FontButton;
import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Bound views are filled in by ButterKnife.bind in onCreateView, so none of them can be touched
 * before that call.
 */
public class LoginFragment extends BaseNOFragment implements View.OnClickListener{
    // UI references.
    @BindView(R.id.etEmailLayout)
    TextInputLayout etEmailLayout;
    @BindView(R.id.etPasswordLayout)
    TextInputLayout etPasswordLayout;

    @BindView(R.id.etEmail)
    EMEditText etEmail;
    @BindView(R.id.etPassword)
    EMEditText etPassword;
    @BindView(R.id.btnFingerprintLogin)
    LinearLayout btnFingerprintLogin;
    @BindView(R.id.btnForgotPassword)
    FontButton btnForgotPassword;
    @BindView(R.id.btnSignin)
    FontButton btnSignin;

    @BindView(R.id.switchRememberEmail)
    Switch switchRememberEmail;
    /**
     * Only assigned, through setApplicationConfig; nothing in this class reads it.
     */
    private ApplicationConfiguration applicationConfig;

    /**
     * Shared by the text watcher, the fingerprint check and attemptLogin; it holds either the
     * stored full address or the text typed into the field.
     */
    private String userEmail;
    /**
     * Captured in attemptLogin so the asynchronous login callback can still read it after the
     * request has returned.
     */
    private String password;
    /**
     * Loaded from preferences in onCreateView and then read again by attemptLogin, which decides
     * whether the stored address stands in for the field text.
     */
    private boolean rememberUserEmail = false;
    private boolean autoStartFingerprintLogin = false;
    /**
     * Kept so that a later success can dismiss it and a repeated failure does not stack a second
     * dialog on top.
     */
    private AlertDialog tryAgainDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clear the authentication cookie / token
        showActionBar(false);
        // Runs on every creation, so any session, app config, user hash and cached sites left from
        // an earlier login are gone before the form appears.
        resetAuth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, v);

        // resize the layout when the soft keyboard is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Set before the masked address is written into the field a few lines below.
        etEmail.ignoreValidationForMaskedValue = true;

        // When the address is remembered, the field shows only the masked form; the full address
        // stays in userEmail for attemptLogin.
        rememberUserEmail = Preferences.get(getActivity()).getRememberUserEmail();
        userEmail = Preferences.get(getActivity()).getUserEmail();

        if(rememberUserEmail){
            if(userEmail != null){
                // This text is set before the watchers are added further down, so it does not
                // re-check the sign-in button.
                etEmail.setText(NOUtil.maskEmail(userEmail));
            }else {
                etEmail.setText("");
            }
        }

        etEmailLayout.setErrorEnabled(false);
        etPasswordLayout.setErrorEnabled(false);

        EMDrawingUtils.setDrawableLayerColor(etEmailLayout.getBackground(), R.id.background, config.controlBackgroundColor);
        EMDrawingUtils.setDrawableLayerColor(etPasswordLayout.getBackground(), R.id.background, config.controlBackgroundColor);

        etEmailLayout.setHintTextAppearance(R.style.TextInputLayoutTheme);
        etPasswordLayout.setHintTextAppearance(R.style.TextInputLayoutTheme);

        if(rememberUserEmail){
            switchRememberEmail.setChecked(true);
        }

        // Done, or an unspecified action such as a hardware Enter key, submits the form; any other
        // action returns false so the default handling still runs.
        etPassword.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                hideKeyboard(textView);
                attemptLogin();
                return true;
            }
            return false;
        });

        btnSignin.setOnClickListener(this);
        // Sign-in starts disabled; only the text watcher below can enable it.
        NOConfig.styleButton(btnSignin, NOConfig.ButtonType.disabled);
        btnSignin.setEnabled(false);

        btnForgotPassword.setOnClickListener(this);
        btnForgotPassword.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));

        btnFingerprintLogin.setOnClickListener(this);

        TextWatcher validatePostTextChange = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The first edit seeds userEmail from the field when no stored address was loaded.
                // After that, any non-empty userEmail counts as a valid email here, so a
                // remembered masked address can pass without the field being valid.
                if(userEmail == null)
                    userEmail = etEmail.val();

                // Example: userEmail holds a stored address and the password field becomes valid,
                // so the button turns on even though the field shows only the masked text.
                if(((etEmail.isValid()) || !userEmail.equals("")) && (etPassword.isValid())){
                    NOConfig.styleButton(btnSignin, NOConfig.ButtonType.normal);
                    btnSignin.setEnabled(true);
                } else {
                    NOConfig.styleButton(btnSignin, NOConfig.ButtonType.disabled);
                    btnSignin.setEnabled(false);
                }

            }
        };

        etEmail.addTextChangedListener(validatePostTextChange);
        etPassword.addTextChangedListener(validatePostTextChange);


        // The fingerprint button appears only when three things hold together: touch ID is on, the
        // address is remembered, and that address is in the list of emails enabled for touch ID.
        if ((preferences.getTouchIDState() && rememberUserEmail) && preferences.getEnabledTouchIdEmails().contains(userEmail)) {
            btnFingerprintLogin.setVisibility(View.VISIBLE);
            autoStartFingerprintLogin = true;
        } else {
            btnFingerprintLogin.setVisibility(View.INVISIBLE);
            // With no fingerprint option and an address already filled in, focus jumps straight to
            // the password.
            if( !Objects.equals(etEmail.val(), "")){
                etPassword.requestFocus();
            }
        }

        if(NOAppState.preloadCredentials){
            // The watchers are already attached, so this text also re-checks the sign-in button.
            etPassword.setText(NOAppState.preloadedPassword);
        }

        if(autoStartFingerprintLogin){
            // Runs only after the fingerprint button is visible, and starts the prompt without a
            // tap.
            btnFingerprintLogin.callOnClick();
        }

        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFingerprintLogin:
                attemptTouchIDLogin();
                break;
            case R.id.btnForgotPassword:
                if(delegate != null) {
                    ForgotPasswordFragment fragment = new ForgotPasswordFragment();
                    // The preset is taken from preferences, not from the field, so a masked
                    // address is replaced by the full stored one.
                    if(!etEmail.val().equals("")){
                        fragment.presetEmail = Preferences.get(getActivity()).getUserEmail();
                    }
                    delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal);
                }
                break;
            case R.id.btnSignin:
                attemptLogin();
                break;
        }

    }

    private void attemptTouchIDLogin() {
        // This prompt dialog stays open until authentication succeeds or the user picks an option
        // in the try-again dialog.
        AlertDialog dialog = showDialog(
                String.format(
                        getString(R.string.fingerprint_login_for_myapp),
                        NOConfig.get(getActivity()).appName));
        Reprint.authenticate(new AuthenticationListener() {
            // shows a successful login
            @Override
            public void onSuccess(int moduleTag) {
                dialog.dismiss();
                // A failure before this success may have left the try-again dialog showing.
                if (tryAgainDialog != null) {
                    tryAgainDialog.dismiss();
                }

                if (getActivity() != null) {
                    // Posted to the UI thread because the listener may be called off it.
                    getActivity().runOnUiThread(() ->
                            Toast.makeText(getActivity(), "Finger Print Authenticated", Toast.LENGTH_LONG).show()
                    );
                }

                // Nothing is sent until the receiver reports; an empty or missing UUID goes to the
                // failure modal instead.
                NOUtil.get(getActivity()).registerReceiver((ready) -> {
                    if (NOAppState.uuid != null && !NOAppState.uuid.equals("")) {
                        NOWebService.get(getActivity()).touchLogin(response -> {
                            UserKeyChainModel keychain = preferences.getUserKeychain();
                            // The stored keychain and a successful response are both required; the
                            // cast assumes the callback passes a BaseResponse.
                            if (keychain == null || response == null || !((BaseResponse)response).Success) {
                                failureToLogin();
                                return;
                            }
                            preferences.setUserEmail(keychain.email);
                            // The keychain holds the stored hash already: kept as it is, not hashed again.
                            preferences.setObject(Preferences.userHashKey, keychain.userHash);
                            // The token and the logged-in flag are saved before the drawer is
                            // updated, so the drawer sees the new state.
                            webService.saveUserToken(keychain.authToken);
                            preferences.setLoggedIn();
                            ((NOActivity) getActivity()).updateNavDrawerLocked();
                            // Disabled so a second tap cannot start another login while sites
                            // preload and the flip runs.
                            btnFingerprintLogin.setEnabled(false);
                            // Order: sites preload first, then a 400 ms right-to-left flip, then
                            // the home fragment replaces whatever sits in the unauthorized
                            // container.
                            preloadSites((preloaded) -> AnimationFactory.flipTransition(((NOActivity)getActivity()).getParentView(), AnimationFactory.FlipDirection.RIGHT_LEFT, 400L, (flipEnd) -> {
                                if (delegate != null) {
                                    Fragment mainFragment = ((NOActivity) getActivity()).getHomeViewController();
                                    delegate.requestFragmentChange(mainFragment, AnimationType.None);
                                    getFragmentManager().beginTransaction()
                                            .remove(getFragmentManager().findFragmentById(R.id.fragmentContainerUnauthorized)).commit();
                                }
                            }));
                        });
                    } else {
                        failureToLogin();
                    }
                });
            }
            @Override
            public void onFailure(@NonNull AuthenticationFailureReason failureReason, boolean fatal, @Nullable CharSequence errorMessage, int moduleTag, int errorCode) {
                Log.d("BaseNOFragment", failureReason.name() + " fatal: " + fatal + " errMsg: " + errorMessage + " errCode: " + errorCode);
                // The fragment manager can be null once the fragment is detached, and then nothing
                // is shown.
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    Fragment fragment = fm.findFragmentById(R.id.fragmentContainerUnauthorized);
                    // The try-again dialog appears only while a LoginFragment still occupies the
                    // unauthorized container, and only when no earlier try-again dialog is
                    // showing.
                    if (fragment != null && (fragment instanceof LoginFragment)) {
                        if (tryAgainDialog == null || !tryAgainDialog.isShowing()) {
                            // Either choice closes the original prompt dialog, leaving the
                            // password form in front.
                            tryAgainDialog = showDialog("Try Again", "Enter Password", positive -> {
                                dialog.dismiss();
                            }, negative -> {
                                dialog.dismiss();
                            });
                        }
                    } else {
                        Log.d("BaseNOFragment", "onFailure: Dont show failure because : not on FingerprintLoginFragment");
                    }
                }
            }
        });
    }

    private void failureToLogin() {
        showSimpleModal("Warning!",  getString(R.string.fingerprint_login_failure_msg));
    }

    /**
     * The email sent is worked out in three steps: the field text, then the stored address if
     * remembered, then the field text again if it no longer matches the stored address's mask.
     * Example: the field still shows the mask, so the stored full address is sent; the user typed
     * a new address, so the mask differs and the typed text is used.
     */
    public void attemptLogin() {
        userEmail = etEmail.val();
        password = etPassword.val();

        // Reads the flag loaded in onCreateView, not the switch, so turning the switch off during
        // this session does not skip this substitution.
        if(rememberUserEmail)
            userEmail = Preferences.get(getActivity()).getUserEmail();

        // clear the remembered email if the user turned the switch off
        if (!switchRememberEmail.isChecked()) {
            // Cleared before the request is sent, so it happens even if the login later fails.
            Preferences.get(getActivity()).clearRememberUserEmail();
        }

        String maskedUserEmail = NOUtil.maskEmail(userEmail);

        if(!maskedUserEmail.equals(etEmail.val())){
            userEmail = etEmail.val();
        }

        // Reset errors.
        etEmail.setError(null);
        etPassword.setError(null);

        boolean cancel = false;
        View focusView = null;

        // Check if the user entered a password.
        if (TextUtils.isEmpty(password) ) {
            etPassword.setError(getString(R.string.error_field_required));
            focusView = etPassword;
            cancel = true;
        }

        // Check if the user entered an email address.
        if (TextUtils.isEmpty(userEmail)) {
            etEmail.setError(getString(R.string.error_field_required));
            focusView = etEmail;
            cancel = true;
        } else if (!isEmailValid(userEmail)) {
            etEmail.setError(getString(R.string.error_invalid_email));
            focusView = etEmail;
            cancel = true;
        }

        // When cancel is set, focusView is always set too, because every branch that sets cancel
        // also assigns it.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            ((NOActivity) getActivity()).showActivityIndicator();
            NOActivity.hideKeyboard(getActivity());
            // wait until the device UUID is available

            NOUtil.get(getActivity()).registerReceiver((ready) -> {
                // As in the fingerprint path, a missing or empty UUID leads to an error modal
                // instead of a request.
                if (NOAppState.uuid != null && !NOAppState.uuid.equals("")) {
                    delegate.showActivityIndicator();
                    webService.login(LoginRequest.get(getActivity())
                                    .setEmailAddress(userEmail)
                                    .setPassword(password)
                                    .setDeviceUUID(NOAppState.uuid),
                            response -> {
                                // The cast assumes the login call always returns a LoginResponse.
                                LoginResponse loginResponse = (LoginResponse) response;
                                if (loginResponse.Success) {
                                    // Remembering is turned on only for a user who was not
                                    // remembered before and has the switch on; it stores the field
                                    // text as shown.
                                    if (!rememberUserEmail) {
                                        if (switchRememberEmail.isChecked()) {
                                            Preferences.get(getActivity()).setRememberUserEmail(true);
                                            Preferences.get(getActivity()).setUserEmail(etEmail.val());
                                        }
                                    }
                                    preferences.setLoggedIn();

                                    // now that user is logged in unlock the menu
                                    ((NOActivity) getActivity()).updateNavDrawerLocked();
                                    preferences.setUserEmail(userEmail);
                                    preferences.setLoggedInEmail(userEmail);
                                    // The plain password entered is passed to setUserHash;
                                    // whatever transform it applies happens inside Preferences.
                                    preferences.setUserHash(password);

                                    // Verified accounts go to the home screen; unverified ones go
                                    // on to verification.
                                    if (loginResponse.Verified) {
                                        preloadSites((preloadResult) -> {
                                            delegate.hideActivityIndicator(true);
                                            // Do one more login animation here.
                                            if (delegate != null) {
                                                // After the flip, the home fragment replaces this
                                                // one, and the back stack entries are logged one by
                                                // one.
                                                AnimationFactory.flipTransition(((NOActivity) getActivity()).getParentView(), AnimationFactory.FlipDirection.RIGHT_LEFT, 400L, (flipEnd) -> {
                                                    Fragment mainFragment = ((NOActivity) getActivity()).getHomeViewController();
                                                    delegate.requestFragmentChange(mainFragment, AnimationType.None);
                                                    getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.fragmentContainerUnauthorized)).commit();

                                                    Log.d("BaseNOFragment", "onBackPressed: getBackStackEntryCount -> " + getFragmentManager().getBackStackEntryCount());
                                                    int len = getFragmentManager().getBackStackEntryCount();
                                                    for (int i = 0; i < len; i++) {
                                                        Log.d("BaseNOFragment", "onBackPressed: item[" + i + "] -> " + getFragmentManager().getBackStackEntryAt(i));
                                                    }
                                                });
                                            }
                                        }, false);
                                    } else {
                                        delegate.hideActivityIndicator(true);
                                        // With no AccountId, only the indicator is hidden and the
                                        // user stays on this screen.
                                        if (loginResponse.AccountId != null) {
                                            preferences.setObject(preferences.registrationCustomerKey, loginResponse.AccountId);
                                            // EmailSelected skips the email lookup and goes
                                            // straight to code entry.
                                            if (loginResponse.EmailSelected) {
                                                delegate.requestFragmentChange(new VerificationFragment(), AnimationType.SlideHorizontal);
                                            } else {
                                                webService.getAccountEmails(loginResponse.AccountId,
                                                        emailsResponse -> {
                                                            delegate.hideActivityIndicator(true);
                                                            List<String> emails = ((AccountEmailsRes) emailsResponse).UserEmailAddresses;
                                                            // Case by case: the login address is in the list, so
                                                            // a code is sent to it; it is not in the list, so
                                                            // the user picks from the list; the list is empty,
                                                            // so a warning names the support number.
                                                            if (emails.size() > 0) {
                                                                boolean isUserEmail = emails.contains(userEmail);
                                                                if (isUserEmail) {
                                                                    // we need to send a verification code to email address
                                                                    webService.requestVerificationCode(RequestVerificationRequest.get().setEmailAddress(userEmail).setCustomerId(loginResponse.AccountId),
                                                                            verifyResponse -> delegate.requestFragmentChange(new VerificationFragment(), AnimationType.SlideHorizontal),
                                                                            verifyError -> showSimpleModal ((String)verifyError,
                                                                                    String.format(Locale.US,
                                                                                            "There was an error verifying your account. If you continue to have this issue please contact customer service at %s for help verifying your account.", config.customerSupportNumber))
                                                                    );
                                                                } else {
                                                                    ConfirmEmailFragment confirmEmailFragment = new ConfirmEmailFragment();
                                                                    confirmEmailFragment.setEmails(emails);
                                                                    delegate.requestFragmentChange(confirmEmailFragment, AnimationType.SlideHorizontal);
                                                                }
                                                            } else {
                                                                showSimpleModal("Warning!",
                                                                        String.format(Locale.US,
                                                                                "No e-mail addresses are associated with your unverified account, please contact customer service at %s for help verifying this account.",
                                                                                config.customerSupportNumber));
                                                            }
                                                        },
                                                        null);
                                            }
                                        }

                                    }

                                } else {
                                    // A failed login always lands here as an incorrect password,
                                    // whatever the server's actual reason.
                                    delegate.hideActivityIndicator();
                                    etPassword.setError(getString(R.string.error_incorrect_password));
                                    etPassword.requestFocus();
                                }
                            },
                            false);
                } else {
                    // uuid is null or not set, tell user to try again
                    Log.d("BaseNOFragment", "Error Fetching UUID for GCM Registration");
                    delegate.hideActivityIndicator();
                    showSimpleModal("Error!",
                            String.format(Locale.US,
                                    "Error occurred processing request. Please try again. Please contact customer service at %s if issue persists.",
                                    config.customerSupportNumber));
                }
            });

        }
    }

    /**
     * Checks only that both characters are present, not where they are: "a@b" fails for lack of a
     * dot, while "x.y@z" passes.
     */
    private boolean isEmailValid(String email) {
        return email.contains("@") && email.contains(".");
    }

    /**
     * Ends the web session and clears four pieces of stored state: the app config key, the user
     * hash, and the cached sites along with the session.
     */
    private void resetAuth() {
        webService.removeUserSession();
        preferences.clearObject(webService.APP_CONFIG_KEY);
        preferences.clearUserHash();
        preferences.clearCachedSites();
    }

    public void setApplicationConfig(ApplicationConfiguration appConfig) {
        applicationConfig = appConfig;
    }


    @Override
    public Boolean onBackPressed() {
        // Returning true tells the caller that the back press was handled here, and backAction
        // decides where to go.
        backAction.callback(null);
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is rebuilt on each resume, because other screens may have replaced it.
        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        if (delegate != null) {
            // One left tool, a back arrow in link color that runs backAction; no right tools; and
            // a white "Log in" title.
            delegate.setupToolbar(new TBOptions(
                    Arrays.asList(new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), backAction)),
                    Arrays.asList(),
                    new TBTitleOptions(config.navigationTextColor, Color.WHITE, "Log in", null))
            );
        }
    }
}
