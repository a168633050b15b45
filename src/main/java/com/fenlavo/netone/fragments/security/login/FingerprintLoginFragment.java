/*
 * Runs fingerprint sign-in. Creating the fragment wipes the stored session, cached configuration,
 * user hash and cached sites. The view fetches the application configuration immediately and
 * fetches it again on every network reconnection. After Reprint authentication succeeds, touch
 * login runs, the keychain restores the email, hash and token, sites are preloaded, and the
 * delegate flips to the home fragment. On a failed scan, or on the password button, Reprint is
 * cancelled and the password LoginFragment opens with whatever configuration has been fetched so
 * far. Call setAutoStartFingerprintLogin before onCreateView, because the flag is only read there.
 */
package com.fenlavo.netone.fragments.security.login;

import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.EMNetworkConnectivityCallback;
import com.fenlavo.emoba.services.EMNetworkConnectivityMonitor;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.ApplicationConfiguration;
import com.fenlavo.netone.models.UserKeyChainModel;
import com.fenlavo.netone.widgets.FontButton;
import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;

public class FingerprintLoginFragment extends BaseNOFragment implements View.OnClickListener {

    @BindView(R.id.btnLogin) FontButton btnLogin;
    @BindView(R.id.btnLoginWithPassword) FontButton btnLoginWithPassword;
    @BindView(R.id.ivFingerPrint) ImageView ivFingerPrint;

    private ApplicationConfiguration applicationConfig;
    private AlertDialog tryAgainDialog;
    /**
     * When true, onCreateView starts authentication at once through the normal click path.
     */
    private boolean autoStartFingerprintLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBar(false);
        // Clear out cached and auth details to force login flow.
        resetAuth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_touchid, container, false);
        ButterKnife.bind(this, v);
        btnLogin.setOnClickListener(this);
        NOConfig.styleButton(btnLogin, NOConfig.ButtonType.normal);
        btnLoginWithPassword.setOnClickListener(this);
        NOConfig.styleButton(btnLoginWithPassword, NOConfig.ButtonType.disabled);
        // SRC_ATOP tints the fingerprint icon's pixels with the configured button colour.
        ivFingerPrint.setColorFilter(NOConfig.get(getActivity()).buttonColor, PorterDuff.Mode.SRC_ATOP);

        Callback getApplicationConfigCallback = (result) -> {
            // The lambda parameter shadows the field, so the field is assigned through this.
            webService.getApplicationConfig(applicationConfig -> {
                if (applicationConfig != null) {
                    this.applicationConfig = (ApplicationConfiguration)applicationConfig;
                } else {
                    if (delegate != null)
                        delegate.showErrorModal("Error connecting to the data service.  Please check your phones internet connection and try again.");
                }
            });
        };
        getApplicationConfigCallback.callback(null);
        // The same fetch runs again on every reconnect, so a failed first attempt can recover
        // without leaving the screen.
        EMNetworkConnectivityMonitor.setNetConnectivityCallback(new EMNetworkConnectivityCallback() {
            @Override
            public void onNetworkConnected() {
                getApplicationConfigCallback.callback(null);
            }
            @Override
            public void onNetworkDisconnected() {}
        });

        // callOnClick sends this through onClick, which behaves the same as a tap.
        if(autoStartFingerprintLogin)
            btnLogin.callOnClick();

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                attemptTouchIDLogin();
                break;
            case R.id.btnLoginWithPassword:
                goToPasswordLogin();
                break;
            default:
                break;
        }
    }

    private void attemptTouchIDLogin(){
        // The prompt dialog is captured here so the success callback can dismiss it.
        AlertDialog dialog = showDialog(String.format(getString(R.string.fingerprint_login_for_myapp), NOConfig.get(getActivity()).appName));
        Reprint.authenticate(new AuthenticationListener() {
            @Override
            public void onSuccess(int moduleTag) {
                // Dismiss fingerprint modal
                dialog.dismiss();
                if (tryAgainDialog != null) tryAgainDialog.dismiss();
                // The toast is posted to the UI thread and skipped if the fragment is no longer
                // attached.
                if(getActivity() != null)
                    getActivity().runOnUiThread(()-> Toast.makeText(getActivity(),"Finger Print Authenticated",Toast.LENGTH_LONG).show());

                // The result of touchLogin is not examined. Success is decided by whether a
                // keychain is stored in preferences.
                NOWebService.get(getActivity()).touchLogin(result -> {
                    // Fetch key chain and set preferences
                    UserKeyChainModel keychain = preferences.getUserKeychain();
                    if(keychain != null){
                        preferences.setUserEmail(keychain.email);
                        // The keychain holds the stored hash already: kept as it is, not hashed again.
                        preferences.setObject(Preferences.userHashKey, keychain.userHash);

                        webService.saveUserToken(keychain.authToken);
                        // Both buttons are disabled so no second login can start while sites
                        // preload.
                        btnLoginWithPassword.setEnabled(false);
                        btnLogin.setEnabled(false);

                        preloadSites(sites -> {
                            if (delegate != null) {
                                getFragmentManager().popBackStack();
                                // The cast requires that the host activity be a NOActivity.
                                Fragment mainFragment = ((NOActivity)getActivity()).getHomeViewController();
                                delegate.requestFragmentChange(mainFragment, AnimationType.Flip);
                            }
                        });

                    } else {
                        failureToLogin();
                    }
                });
            }
            @Override
            public void onFailure(@NonNull AuthenticationFailureReason failureReason, boolean fatal, @Nullable CharSequence errorMessage, int moduleTag, int errorCode) {
                Log.d("BaseNOFragment", failureReason.name() + " fatal: " + fatal + " errMsg: " + errorMessage + " errCode: " + errorCode);
                // The failure dialog appears only while this screen is the fragment in the
                // container. A late failure after navigating away is only logged.
                Fragment fragment = getFragmentManager() != null
                        ? getFragmentManager().findFragmentById(R.id.fragmentContainer) : null;
                if(getFragmentManager() != null && fragment != null && fragment instanceof FingerprintLoginFragment) {
                    // Reuses the dialog that is already showing, so repeated failed scans do not
                    // stack dialogs.
                    if (tryAgainDialog == null || !tryAgainDialog.isShowing()) {
                        tryAgainDialog = showDialog("Try Again", "Enter Password",
                                result -> goToPasswordLogin(), null);
                    }
                }else{
                    Log.d("BaseNOFragment", "onFailure: Dont show failure because : not on FingerprintLoginFragment");
                }
            }
        });
    }

    /**
     * Cancelling first stops the sensor listening before the screen changes. The configuration
     * passed on is null if no fetch has succeeded yet.
     */
    private void goToPasswordLogin(){
        // Reset reprint lib
        Reprint.cancelAuthentication();
        // Switch views to password login
        if(delegate != null) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.setApplicationConfig(applicationConfig);
            delegate.requestFragmentChange(loginFragment);
        }
    }

    private void failureToLogin() {
        showSimpleModal("Warning!", getString(R.string.fingerprint_login_failure_msg));
    }

    /**
     * Clears the session, the cached application config, the user hash and cached sites. Touch login
     * later restores the email and hash from the keychain.
     */
    private void resetAuth(){
        webService.removeUserSession();
        preferences.clearObject(webService.APP_CONFIG_KEY);
        preferences.clearUserHash();
        preferences.clearCachedSites();
    }

    public void setApplicationConfig(ApplicationConfiguration applicationConfig) {
        this.applicationConfig = applicationConfig;
    }

    public void setAutoStartFingerprintLogin(boolean autoStartFingerprintLogin) {
        this.autoStartFingerprintLogin = autoStartFingerprintLogin;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Authentication is cancelled whenever the screen pauses, so a scan never completes
        // against a screen that is not visible.
        Reprint.cancelAuthentication();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        if (delegate != null) {
            delegate.setupToolbar(new TBOptions(View.GONE));
        }
    }
}
