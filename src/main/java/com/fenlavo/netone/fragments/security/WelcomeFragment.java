/*
 * Presents the first screen with login and sign-up buttons, and fetches the application
 * configuration each time the screen resumes. Once the fetch callback fires, the button bar slides
 * into view. A tap first rolls the bar down, and only when that animation ends does the delegate
 * swap in the login or registration fragment. Sign-up goes ahead only if the fetched configuration
 * turned accountCreationEnabled on. Otherwise, including any tap before the fetch has finished, it
 * shows a modal with the support number.
 */
package com.fenlavo.netone.fragments.security;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.controls.EMButton;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.security.login.LoginFragment;
import com.fenlavo.netone.fragments.security.signup.RegisterFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.ApplicationConfiguration;

import java.util.Locale;

public class WelcomeFragment extends BaseNOFragment{

    /**
     * Last configuration fetched by getApplicationConfig, or null until a fetch succeeds.
     */
    private ApplicationConfiguration applicationConfig;
    /**
     * Starts false, so sign-up shows the contact modal until a successful fetch says otherwise.
     */
    private boolean accountCreationEnabled = false;
    private boolean gotAppConfig = false;
    public boolean fetchConfig = true;

    @BindView(R.id.btnContainer) LinearLayout btnContainer;
    @BindView(R.id.btnLogin) EMButton btnLogin;
    @BindView(R.id.btnSignup) EMButton btnSignup;
    @BindView(R.id.shadowView) EMShadowGradient shadowView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBar(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_welcome, container, false);
        ButterKnife.bind(this, v);

        NOConfig.styleButton(btnLogin, NOConfig.ButtonType.normal);
        NOConfig.styleButton(btnSignup, NOConfig.ButtonType.alternate);
        // The bar uses the same button colour that triggerButtonOpenAnimation later gives the
        // shadow gradient, so the two blend.
        btnContainer.setBackgroundColor(config.buttonColor);
        btnLogin.setOnClickListener(clickedView -> {
            // Navigation waits for the rollup to finish so the fragment change does not cut the
            // animation short.
            triggerButtonRollupAnimation(result -> {
                delegate.requestFragmentChange(new LoginFragment(), AnimationType.SlideHorizontal);
            });
        });
        btnSignup.setOnClickListener(clickedView -> {
            if (accountCreationEnabled) {
                triggerButtonRollupAnimation(result -> {
                    if (delegate != null)
                        delegate.requestFragmentChange(new RegisterFragment(), AnimationType.SlideHorizontal);
                });
            } else {
                // Locale.US keeps the formatting fixed whatever the device locale is.
                showSimpleModal("Warning!",
                        String.format(Locale.US, "Please contact customer service at %s to setup your account.",
                                config.customerSupportNumber));
            }
        });

        return  v;
    }

    public void getApplicationConfig(Callback doneCallback) {

        // The fields are written on the UI thread, and only while an activity is attached. A null
        // result means the fetch failed and produces an error modal instead.
        Callback fetchedAppConfig = (result) -> {
            if(getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    gotAppConfig = true;
                    if (result != null) {
                        applicationConfig = (ApplicationConfiguration) result;
                        accountCreationEnabled = applicationConfig.AccountCreationEnabled;
                    } else {
                        if (delegate != null)
                            delegate.showErrorModal( "Error connecting to the data service.  Please check your phones internet connection and try again.");
                    }
                });
            }
            // Invoked directly, not posted to the UI thread. It also fires when no activity is
            // attached or the fetch failed, so the buttons still open in those cases.
            if(doneCallback != null)
                doneCallback.callback(null);
        };
        // The boolean arguments are passed through to the web service unchanged.
        webService.getApplicationConfig(false, fetchedAppConfig,false);
    }

    private void triggerButtonOpenAnimation() {
        shadowView.setBaseColor(config.buttonColor);
        shadowView.drawColors();

        // Translation 0 returns both views to their layout positions, undoing the offsets applied
        // by the rollup.
        btnContainer.animate().translationY(0).setDuration(300).start();
        btnSignup.animate().translationY(0).setDuration(400).start();
    }

    private void triggerButtonRollupAnimation(Callback endAnimationCallback) {
        // Slides the bar down 140 pixels over 150 ms. The end listener is the only place the
        // caller's callback runs, so it waits for completion.
        btnContainer.animate().translationY(140f).setDuration(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                endAnimationCallback.callback(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
        // The sign-up button drops a shorter 50 pixels in 100 ms, finishing before the bar does.
        btnSignup.animate().translationY(50f).setDuration(100).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupActionBar();
        // Refetches on every resume, so returning to this screen picks up configuration changes
        // before the buttons reopen.
        getApplicationConfig(result -> {
            triggerButtonOpenAnimation();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.hideActivityIndicator(true);
    }

    @Override
    public void setupActionBar() {
        if (delegate != null) {
            delegate.setupToolbar(new TBOptions(View.GONE));
        }
    }
}
