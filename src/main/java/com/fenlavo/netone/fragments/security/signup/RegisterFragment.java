/*
 * Drives the sign-up screen in two modes: NewAccount collects email, account number and a
 * confirmed password, while AddAccount needs only the account number. onCreateView builds the form
 * from the mode set beforehand, a shared TextWatcher enables Continue once that mode's fields are
 * valid, and validationCheck repeats the check before calling the web service. A new account
 * registers with the device UUID, and processEmails then routes on the returned email list; an
 * added account goes through makeAddAccountCall instead. Both paths end in a verification-code
 * request or an email-choice screen, and each stores the customer id in preferences for the later
 * steps.
 */
package com.fenlavo.netone.fragments.security.signup;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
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
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.UserKeyChainModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.request.AddAccountRequest;
import com.fenlavo.netone.models.request.RegisterRequest;
import com.fenlavo.netone.models.request.RequestVerificationRequest;
import com.fenlavo.netone.models.response.AddAccountResponse;
import com.fenlavo.netone.models.response.BaseResponse;
import com.fenlavo.netone.models.response.RegisterResponse;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;
import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RegisterFragment extends BaseNOFragment implements View.OnClickListener {

    /**
     * Views injected by ButterKnife.bind in onCreateView; they are null before that call and again
     * after unbind.
     */
    @BindView(R.id.etEmail) EMEditText etEmail;
    @BindView(R.id.etEmailLayout) TextInputLayout etEmailLayout;
    @BindView(R.id.etAccountNumber) EMEditText etAccountNumber;
    @BindView(R.id.etAccountNumberLayout) TextInputLayout etAccountNumberLayout;
    @BindView(R.id.etPassword) EMEditText etPassword;
    @BindView(R.id.etPasswordLayout) TextInputLayout etPasswordLayout;
    @BindView(R.id.etConfirmPassword) EMEditText etConfirmPassword;
    @BindView(R.id.etConfirmPasswordLayout) TextInputLayout etConfirmPasswordLayout;
    @BindView(R.id.tvPasswordDetails) FontTextView tvPasswordDetails;
    @BindView(R.id.tvAstrick) FontTextView tvAstrick;
    @BindView(R.id.btnContinue) FontButton btnContinue;

    /**
     * Read when the view is built (layout, fingerprint row, listeners) and again on every submit.
     * Either response handler may switch it to AddAccount when an account has no usable email.
     */
    private RegistrationMode mode = RegistrationMode.NewAccount;
    private Switch swTouchId;

    /**
     * Address the verification code goes to: the entered email for new accounts, or the stored
     * verification email for added accounts.
     */
    private String sentEmail = "";
    /**
     * Set just before a programmatic setChecked(false), so that the switch listener skips the one
     * callback this call causes; the listener resets it after every run.
     */
    private boolean ignoreCheckedAction = false;
    /**
     * True only after a fingerprint authentication succeeded and the switch is still on; it
     * decides whether a successful registration saves a keychain entry.
     */
    private boolean touchIDAuthorized = false;


    public enum RegistrationMode {
        NewAccount, AddAccount
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBar(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, v);

        // Resizes the window for the soft keyboard so that the lower fields and Continue stay
        // reachable while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webService.clearAddAccountData();

        etPassword.setFieldType(EMEditText.FieldType.Password);
        etConfirmPassword.setFieldType(EMEditText.FieldType.Password);

        btnContinue.setOnClickListener(this);
        // Continue starts disabled; the TextWatcher is what enables it once the current mode's
        // fields are valid.
        btnContinue.setEnabled(false);
        NOConfig.styleButton(btnContinue, NOConfig.ButtonType.disabled);
        v.setBackgroundColor(config.windowColor);

        FontTextView header = v.findViewById(R.id.header);
        header.setTextColor(config.textColor);
        header.setTypeface("Roboto-Regular");
        header.setTextSize(16);

        tvPasswordDetails.setTextColor(config.textColor);

        swTouchId = v.findViewById(R.id.swTouchId);
        // Turning the switch on starts a fingerprint prompt behind a dialog. Success sets
        // touchIDAuthorized, and failure turns the switch back off and shows a warning; turning it
        // off clears the flag and cancels any pending prompt.
        swTouchId.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!ignoreCheckedAction) {
                if (isChecked) {
                    final AlertDialog dialog = showDialog(String.format(getString(R.string.fingerprint_login_for_myapp), NOConfig.get(getActivity()).appName));

                    Reprint.authenticate(new AuthenticationListener() {
                        @Override
                        public void onSuccess(int moduleTag) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "Finger Print Authenticated", Toast.LENGTH_LONG).show();
                            touchIDAuthorized = true;
                            preferences.saveTouchSeen(true);
                        }

                        @Override
                        public void onFailure(@NonNull AuthenticationFailureReason failureReason, boolean fatal, @Nullable CharSequence errorMessage, int moduleTag, int errorCode) {
                            // Without this flag, the setChecked(false) below would reach the else
                            // branch and cancel authentication a second time.
                            ignoreCheckedAction = true;
                            swTouchId.setChecked(false);
                            dialog.dismiss();
                            showSimpleModal("Warning!", getString(R.string.fingerprint_login_failure_msg));
                        }
                    });

                } else {
                    touchIDAuthorized = false;

                    Reprint.cancelAuthentication();
                }
            }
            // Runs after every callback, so a skip set by onFailure covers only the next change.
            ignoreCheckedAction = false;
        });

        // The double negative reduces to mode == AddAccount. The fingerprint row is hidden in
        // add-account mode, or when Reprint reports no hardware.
        if (!Reprint.isHardwarePresent() || !(mode != RegistrationMode.AddAccount)) {
            v.findViewById(R.id.fingerPrintLoginControlContainer).setVisibility(View.GONE);
        }

        TextView.OnEditorActionListener editorActionListener = (textView, actionId, event) -> {
            // Fires on a hardware Enter key or on the IME Done action. Returning false leaves the
            // event to the default handling as well.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                validationCheck();

                NOActivity.hideKeyboard(getActivity());
            }
            return false;
        };

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit of any watched field, so Continue tracks the current
                // text. Mismatch errors set here stay until validationCheck clears them.
                boolean acctNumValid = etAccountNumber.isValid();
                boolean emailValid = etEmail.isValid();
                boolean passwordValid = etPassword.isValid();
                boolean confirmPasswordValid = etConfirmPassword.isValid();
                boolean passwordsMatch = false;

                if(passwordValid && confirmPasswordValid) {
                    if(etPassword.val().equals(etConfirmPassword.val())) {
                        passwordsMatch = true;
                    } else {
                        etPassword.setError("Passwords do not match");
                        etConfirmPassword.setError("Passwords do not match");
                    }
                }

                // Example: in AddAccount, a valid account number alone enables Continue, even
                // though the hidden email and password fields are empty. NewAccount also needs a
                // valid email and two valid, equal passwords.
                if((mode == RegistrationMode.NewAccount && passwordsMatch && acctNumValid && emailValid) || (mode == RegistrationMode.AddAccount && acctNumValid)) {
                    btnContinue.setEnabled(true);
                    NOConfig.styleButton(btnContinue, NOConfig.ButtonType.normal);
                } else {
                    // The disabled style is reapplied only on the enabled-to-disabled transition,
                    // not on every keystroke.
                    if(btnContinue.isEnabled()) {
                        btnContinue.setEnabled(false);
                        NOConfig.styleButton(btnContinue, NOConfig.ButtonType.disabled);
                    }
                }
            }
        };

        // Tints the layer with id background inside each field's drawable to the configured
        // control colour.
        EMDrawingUtils.setDrawableLayerColor(etAccountNumberLayout.getBackground(), R.id.background, config.controlBackgroundColor);
        EMDrawingUtils.setDrawableLayerColor(etEmailLayout.getBackground(), R.id.background, config.controlBackgroundColor);
        EMDrawingUtils.setDrawableLayerColor(etPasswordLayout.getBackground(), R.id.background, config.controlBackgroundColor);
        EMDrawingUtils.setDrawableLayerColor(etConfirmPasswordLayout.getBackground(), R.id.background, config.controlBackgroundColor);

        etEmail.setFieldType(EMEditText.FieldType.Email);

        // AddAccount needs only the account number, so Done submits from that field and the other
        // inputs are hidden.
        if(mode == RegistrationMode.AddAccount) {
            etAccountNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etAccountNumber.setOnEditorActionListener(editorActionListener);
            etAccountNumber.addTextChangedListener(textWatcher);

            etEmailLayout.setVisibility(View.GONE);
            etPasswordLayout.setVisibility(View.GONE);
            etConfirmPasswordLayout.setVisibility(View.GONE);
            tvAstrick.setVisibility(View.GONE);
            tvPasswordDetails.setVisibility(View.GONE);
        } else {
            // Done on the last visible field, confirm password, submits the form. All four fields
            // feed the shared watcher.
            etConfirmPassword.setOnEditorActionListener(editorActionListener);

            etConfirmPassword.addTextChangedListener(textWatcher);
            etEmail.addTextChangedListener(textWatcher);
            etPassword.addTextChangedListener(textWatcher);
            etAccountNumber.addTextChangedListener(textWatcher);
        }

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContinue:
                validationCheck();
                break;
        }
    }

    /**
     * Repeats the watcher's checks from a clean state, because Done can call it while Continue is
     * still disabled. Old errors are cleared first, so only the current mismatch is shown.
     */
    private void validationCheck() {
        etEmail.setError(null);
        etAccountNumber.setError(null);
        etPassword.setError(null);
        etConfirmPassword.setError(null);

        boolean acctNumValid = etAccountNumber.isValid();
        boolean emailValid = etEmail.isValid();
        boolean passwordValid = etPassword.isValid();
        boolean confirmPasswordValid = etConfirmPassword.isValid();
        boolean passwordsMatch = false;

        if(passwordValid && confirmPasswordValid) {
            if(etPassword.val().equals(etConfirmPassword.val())) {
                passwordsMatch = true;
            } else {
                etPassword.setError("Passwords do not match");
                etConfirmPassword.setError("Passwords do not match");
            }
        }

        if((mode == RegistrationMode.NewAccount && passwordsMatch && acctNumValid && emailValid) || (mode == RegistrationMode.AddAccount && acctNumValid)) {
            // Taken from the entered email, then replaced in AddAccount, where the email field is
            // hidden.
            sentEmail = etEmail.val();

            if(mode == RegistrationMode.AddAccount) {
                // Reads the verification email from preferences. If that address is not in the
                // account's list, makeAddAccountCall falls back to the email-choice screen.
                sentEmail = Preferences.get(getActivity()).getVerificationEmail();

                makeAddAccountCall();
            } else {
                final String email = etEmail.val();
                final String customerNumber = etAccountNumber.val();

                // Registration waits for the receiver callback because the request needs the
                // device UUID. If the UUID is still empty, nothing is sent and the user is told to
                // try again.
                NOUtil.get(getActivity()).registerReceiver(status -> {
                    if (!NOAppState.uuid.equals("")) {
                        webService.register(RegisterRequest.get()
                                        .setEmailAddress(email)
                                        .setPassword(etPassword.val())
                                        .setCompanyId(config.companyId)
                                        .setCustomerNumber(customerNumber)
                                        .setDeviceUUID(NOAppState.uuid)
                                , response -> {
                            // A BaseResponse with Success false counts as a failure. Error code
                            // 103 replaces the generic support message with a please-log-in
                            // message.
                            if(response instanceof BaseResponse && !((BaseResponse)response).Success) {
                                BaseResponse baseResponse = (BaseResponse) response;
                                String errorDetails = String.format(Locale.US, "There was an error registering your account.  If you continue to have this issue please contact customer service at %s for help setting up your account.", config.customerSupportNumber);
                                if(baseResponse.ErrorCode != null && baseResponse.ErrorCode == 103) {
                                    errorDetails = "An account has already been created for this e-mail, please login.  If you have misplaced your account password please use the \"Forgot Password\" on the previous screen.";
                                }

                                if(delegate != null) {
                                    delegate.showModal(new AlertViewModel("Warning!", errorDetails, "OK"), null, null);
                                }
                            }else if(response != null) {
                                preferences.setUserEmail(email);

                                // setUserHash hashes the raw password; only the result is stored.
                                preferences.setUserHash(etPassword.val());
                                // Read back after storing, so the keychain gets the stored hash
                                // and not the raw password.
                                String hash = preferences.getUserHash();

                                // Touch-ID state is saved whenever fingerprint was authorized
                                // before submit. The keychain entry and enabled email are added
                                // only if the web service already holds a non-empty auth token.
                                if (touchIDAuthorized) {
                                    preferences.saveTouchIDState(true);

                                    String authToken = webService.getUserAuthToken();

                                    if (authToken != null && !authToken.equals("")) {
                                        preferences.saveUserKeychain(new UserKeyChainModel(authToken, etEmail.val(), hash));
                                        preferences.addEnabledTouchIdEmail(etEmail.val());
                                    }
                                }

                                processEmails((RegisterResponse)response, customerNumber);
                            }
                        });
                    } else {
                        Log.d(BaseNOFragment.class.getSimpleName(), "Error Fetching UUID for GCM Registration");
                        showSimpleModal("Error!", String.format(Locale.US, "Error occurred processing request. Please try again. Please contact customer service at %s if issue persists.", config.customerSupportNumber));
                    }
                });
            }
        }
    }

    /**
     * Stores the customer id and account number for the later steps, then routes on the returned
     * emails. If the entered email is listed, a verification code is requested and
     * VerificationFragment opens. If it is not, ConfirmEmailFragment lets the user pick an
     * address. If the list is empty, the fragment switches to AddAccount and warns.
     */
    private void processEmails (RegisterResponse response, String customerNumber) {
        preferences.setRegistrationCustomerId(response.CustomerId);
        preferences.setRegistrationAcctNumber(customerNumber);

        List<String> emails = response.UserEmailAddresses;

        if (emails.size() > 0) {
            sentEmail = etEmail.val();

            if(sentEmail != null && emails.contains(sentEmail)) {
                webService.requestVerificationCode(RequestVerificationRequest.get()
                                .setEmailAddress(sentEmail)
                                .setCustomerId(response.CustomerId)
                        , result -> {
                    delegate.requestFragmentChange(new VerificationFragment(), AnimationType.SlideHorizontal);
                }, error -> {
                    // The error object is cast to String and shown as the modal's title, with the
                    // support message as its body.
                    showSimpleModal((String)error, String.format("There was an error registering your account. If you continue to have this issue please contact customer service at %s for help setting up your account.", config.customerSupportNumber));
                });
            } else {
                // Send user to ConfirmEmailFragment:
                ConfirmEmailFragment confirmEmailFragment = new ConfirmEmailFragment();
                confirmEmailFragment.setEmails(emails);
                delegate.requestFragmentChange(confirmEmailFragment, AnimationType.SlideHorizontal);
            }
        } else {
            // After this switch, the next submit takes the AddAccount path to makeAddAccountCall,
            // and the next setupActionBar shows Add Account. The field layout built in
            // onCreateView is left as it is.
            mode = RegistrationMode.AddAccount;
            showSimpleModal("Warning!", String.format("No e-mail addresses are associated with this account, please contact customer service at %s for help adding this account.", config.customerSupportNumber));
        }
    }

    /**
     * Must be called before onCreateView, because that method chooses the layout, listeners and
     * fingerprint row from mode, and only there.
     */
    public void setMode(RegistrationMode mode) {
        this.mode = mode;
    }

    public RegistrationMode getMode() {
        return mode;
    }

    /**
     * Sends only the account number; the callback moves to the UI thread and is dropped if the
     * fragment has no activity. Failures show a modal or a field error. Success stores the
     * customer id and routes on the account's emails, as processEmails does, and tells the next
     * fragment whether it is authorized.
     */
    private void makeAddAccountCall() {
        webService.addAccount(AddAccountRequest.get().setCustomerNumber(etAccountNumber.val()), result -> {
            if(getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if(result instanceof BaseResponse && !((BaseResponse)result).Success) {
                        // Keeps add-account mode, so a retry goes back through this call.
                        mode = RegistrationMode.AddAccount;

                        BaseResponse response = (BaseResponse) result;
                        // A null or -1 error code points at no field, so a support modal is shown
                        // instead.
                        if(response.ErrorCode == null || response.ErrorCode == -1) {
                            if(delegate != null) {
                                delegate.showModal(new AlertViewModel("Warning!", String.format(Locale.US, "Please contact customer service at %s to setup your account.", config.customerSupportNumber), "OK"), null, null);
                            }
                        } else {
                            String errorMessage = response.Message;

                            EditText targetField = etAccountNumber;

                            // Code 100 puts the server message on the email field. Code 200 keeps
                            // the account field but replaces the message with a generic one. Any
                            // other code shows the server message on the account field.
                            if(response.ErrorCode == 100) {
                                targetField = etEmail;
                            } else if(response.ErrorCode == 200) {
                                errorMessage = "There was an error retrieving this account, try again later or contact customer service.";
                            }

                            targetField.setError(errorMessage);
                        }
                    } else {
                        // The customer to verify, which the code request and its submission send.
                        preferences.setRegistrationCustomerId(String.valueOf(((AddAccountResponse)result).CustomerId));
                        List<String> emails = ((AddAccountResponse)result).UserEmailAddresses;

                        // A null or empty list falls through to the no-email warning at the end.
                        if(emails != null && emails.size() > 0) {

                            // sentEmail here is the stored verification email; when the account
                            // lists it, it is saved again and used directly.
                            if(sentEmail != null && emails.contains(sentEmail)) {
                                Preferences.get(getActivity()).setVerificationEmail(sentEmail);

                                Log.d("verification email", Preferences.get(getActivity()).getVerificationEmail());

                                // This request carries only the email address, with no customer
                                // id.
                                webService.requestVerificationCode(RequestVerificationRequest.get()
                                                .setEmailAddress(sentEmail)
                                        , verifyResponse -> {
                                    VerificationFragment verificationFragment = new VerificationFragment();
                                    // True when mode is still AddAccount, which it is whenever
                                    // this call starts from validationCheck.
                                    verificationFragment.authorized = mode == RegistrationMode.AddAccount;
                                    if(delegate != null) {
                                        delegate.requestFragmentChange(verificationFragment, AnimationType.SlideHorizontal);
                                    }
                                }, error -> {
                                    showSimpleModal((String)error, String.format(Locale.US, "There was an error requesting a verification code. If you continue to have this issue please contact customer service at %s for help adding this account.", config.customerSupportNumber));
                                });
                            } else {
                                // Send user to ConfirmEmailFragment:
                                ConfirmEmailFragment confirmEmailFragment = new ConfirmEmailFragment();
                                confirmEmailFragment.setEmails(emails);
                                confirmEmailFragment.authorized = mode == RegistrationMode.AddAccount;
                                if(delegate != null) {
                                    delegate.requestFragmentChange(confirmEmailFragment, AnimationType.SlideHorizontal);
                                }
                            }
                        } else {
                            mode = RegistrationMode.AddAccount;

                            if(delegate != null) {
                                delegate.showModal(new AlertViewModel("Warning!", String.format(Locale.US, "No e-mail addresses are associated with this account, please contact customer service at %s for help adding this account.", config.customerSupportNumber), "OK"), null, null);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();


        // Rebuilds the toolbar on each resume, so the title follows a mode change made while the
        // fragment was shown.
        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        // Without a delegate there is no toolbar to set up, so nothing happens.
        if(delegate != null) {
            String title = "Create Account";

            switch (mode) {
                case NewAccount:
                    title = "Create Account";
                    break;
                case AddAccount:
                    title = "Add Account";
                    break;
            }

            // Has one left tool, a Back button that runs backAction, no right tools, and the
            // mode's title.
            delegate.setupToolbar(new TBOptions(
                    Arrays.asList(new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), backAction)),
                    Arrays.asList(),
                    new TBTitleOptions(config.navigationTextColor, Color.WHITE, title, null)));
        }
    }
}
