/*
 * Runs the app's single-activity shell: screens are fragments swapped into either an authorized
 * container or an unauthorized one, and each container has its own toolbar, progress overlay and
 * notification slot. Fragments drive it through the FragmentDelegate callbacks.
 * requestFragmentChange pushes every change onto the back stack under the fragment's simple class
 * name. A back-stack listener then asks the outer fragment, or the main tab controller's active
 * tab, to set up its action bar. Session state is split between Preferences and static fields on
 * NOUtil and NOAppState: onPause stamps the last activity time and onResume compares it with the
 * timeout. Push notifications arrive through the "notificationObject" intent extra or
 * NOAppState.pushNotificationRes; getHomeViewController turns them into a screen, and
 * displayInAppNotification shows a banner on the foreground instance.
 */
package com.fenlavo.netone.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.fenlavo.emoba.services.EMRemoteLoggingService;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.emoba.widgets.modals.enums.EMDialogAnimType;
import com.fenlavo.emoba.widgets.toast.ToastHeader;
import com.fenlavo.emoba.widgets.toast.ToastModel;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.emoba.widgets.toolbar.ToolBarController;
import com.fenlavo.netone.R;
import com.fenlavo.netone.animation.AnimationFactory;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NORouter;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.base.NavigationDrawerFragment;
import com.fenlavo.netone.fragments.base.WebViewFragment;
import com.fenlavo.netone.fragments.bottom_sheets.NOBottomSheetDialogFragment;
import com.fenlavo.netone.fragments.bottom_sheets.NeedAssistanceSheetDialogFragment;
import com.fenlavo.netone.fragments.dashboard.NeedAssistanceFragment;
import com.fenlavo.netone.fragments.dashboard.SiteSelectionFragment;
import com.fenlavo.netone.fragments.dashboard.TouchIdView;
import com.fenlavo.netone.fragments.notifyme.NotifyMeFragment;
import com.fenlavo.netone.fragments.notifyme.NotifyMyAlarmsFragment;
import com.fenlavo.netone.fragments.security.WelcomeFragment;
import com.fenlavo.netone.fragments.security.login.LoginFragment;
import com.fenlavo.netone.fragments.security.signup.RegisterFragment;
import com.fenlavo.netone.fragments.site_profiles.SiteProfileActivityFragment;
import com.fenlavo.netone.fragments.user_settings.UserSettingActivityFragment;
import com.fenlavo.netone.models.AlertViewController;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.NotificationAlert;
import com.fenlavo.netone.models.PushNotificationType;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.response.PushNotificationRes;
import com.fenlavo.netone.widgets.FSDrawerLayout;
import com.fenlavo.netone.widgets.NotificationAlertFragment;
import com.github.ajalt.reprint.core.Reprint;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the drawer's NavigationDrawerCallbacks for item selection and as the FragmentDelegate
 * that fragments call for navigation, modals, toolbar setup and the progress indicator.
 */
public class NOActivity extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks, BaseNOFragment.FragmentDelegate {

    private static final String TAG = NOActivity.class.getSimpleName();
    /**
     * Armed by the first back press on an exit screen in handleAppExit, and reset by every
     * committed change in requestFragmentChange. The second press therefore only exits if no
     * navigation happened in between. Being static, it is shared by every instance of the
     * activity.
     */
    public static boolean pressedBackOnce = false;

    /**
     * Set only in requestFragmentChange, not when the back stack pops. showActivityIndicator,
     * hideActivityIndicator, setupToolbar, showOverlay and onBackPressed use its class name to
     * choose between the authorized and unauthorized views.
     */
    private Fragment activeFragment;
    /**
     * True while a progress overlay is up. While it is true, onBackPressed shows "Please wait"
     * instead of navigating. It is set inside the UI-thread runnable of showActivityIndicator but
     * cleared directly in hideActivityIndicator.
     */
    private boolean activityIndicatorShowing = false;
    /**
     * Looked up again on each toggleNavigationDrawer call rather than cached at creation.
     */
    private NavigationDrawerFragment navigationDrawerFragment;
    private AlertViewController modal;

    /**
     * Created on first use by getRouter.
     */
    private NORouter router;
    private boolean cameFromNotification = false;

    /**
     * updateNavDrawerLocked sets its lock mode from the login state: locked closed when logged
     * out, unlocked when logged in.
     */
    @BindView(R.id.drawer_layout)
    FSDrawerLayout mDrawerLayout;

    /**
     * Overlay shown for fragments outside the unauthorized list. Its sibling below,
     * indicatorBackground, is recoloured in setupActivityIndicatorStyle.
     */
    @BindView(R.id.progressBarContainer)
    RelativeLayout progressBarContainer;
    @BindView(R.id.indicatorBackground)
    LinearLayout indicatorBackground;
    /**
     * Unauthorized counterparts, shown when the active fragment's class name is in
     * unauthorizedFragments.
     */
    @BindView(R.id.indicatorBackgroundUnauthorized)
    LinearLayout indicatorBackgroundUnauthorized;
    @BindView(R.id.progressBarContainerUnauthorized)
    RelativeLayout progressBarContainerUnauthorized;
    /**
     * setupToolbar picks one of these two toolbars for each screen.
     */
    @BindView(R.id.toolbarController)
    ToolBarController toolbarController;
    @BindView(R.id.toolbarControllerUnauthorized)
    ToolBarController toolbarControllerUnauthorized;
    /**
     * logout flips this view with a 400 ms left-right transition, and getParentView exposes it.
     */
    @BindView(R.id.appContainer)
    ViewFlipper appContainer;
    @BindView(R.id.firstContentContainer)
    FrameLayout firstContentContainer;
    @BindView(R.id.secondContentContainer)
    FrameLayout secondContentContainer;

    /**
     * Both showToast overloads do nothing while this is null.
     */
    @BindView(R.id.toastHeader)
    ToastHeader toastHeader;

    // [START] List of unauthorized areas within the app
    List<String> unauthorizedFragments = Arrays.asList(
            "WelcomeFragment",
            "LoginFragment",
            "ForgotPasswordFragment",
            "FingerprintLoginFragment",
            "RegisterFragment",
            "ConfirmEmailFragment",
            "VerificationFragment",
            "VerifiedFragment"
    );

    // [END] List of unauthorized areas within the app

    public ViewFlipper getParentView() { return appContainer; }

    /**
     * Order matters here: the theme and toolbar font are set before setContentView inflates the
     * layout, and ButterKnife binds only after the layout exists. The first screen is built only
     * when the authorized container is still empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme only affects views inflated after it, so it must come before setContentView.
        this.setTheme(R.style.AppTheme_Cursor);
        // Called before the layout holding both ToolBarController views is inflated.
        ToolBarController.setupFont(NOConfig.fontFamily);

        // Starts Crashlytics through Fabric before any other setup that could fail.
        Fabric.with(this, new Crashlytics());

        // Until ButterKnife.bind runs, every @BindView field is null, so none of them can be
        // touched before this pair of calls.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Loads the config before setupModalStyle and the toolbar code read its colours and flags.
        NOConfig.get(this);

        // --- [START] Live logging integration ---
        initLogging();
        // --- [END] Live logging integration ---

        getFragmentManager().addOnBackStackChangedListener(getListener());

        // Static hook applied to image tools: the handler casts the tool to ImageView and pads
        // each side by 4 dp converted to pixels for this screen.
        TBOptions.customImageButtonHandler = (Object tool) -> {
            ImageView iVTool = (ImageView) tool;
            iVTool.setPadding(EMDrawingUtils.dpToPx(this, 4), EMDrawingUtils.dpToPx(this, 4), EMDrawingUtils.dpToPx(this, 4), EMDrawingUtils.dpToPx(this, 4));
        };

        // Skipped when a fragment already occupies the authorized container, such as one restored
        // by the FragmentManager after recreation.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {

            // With a remembered email, Welcome is pushed first with fetchConfig off, and Login is
            // pushed on top with Welcome as its parent delegate. Back from Login then returns to
            // Welcome.
            if (Preferences.get(this).getRememberUserEmail()){
                // Start by showing the welcome screen then at the same time show the login screen

                WelcomeFragment welcomeFragment = new WelcomeFragment();
                welcomeFragment.fetchConfig = false;
                this.requestFragmentChange(welcomeFragment, AnimationType.Fade);

                LoginFragment loginFragment = new LoginFragment();
                loginFragment.parentFragmentDelegate = welcomeFragment;

                fragment = loginFragment;

            } else {
                fragment = new WelcomeFragment();
            }

            // Pushes either Login, on top of Welcome, or a lone Welcome screen, each with a fade.
            requestFragmentChange(fragment, AnimationType.Fade);
        }

        // Every new activity starts logged out, so updateNavDrawerLocked locks the drawer closed
        // until a login changes the preference.
        Preferences.get(this).setLoggedOut();
        updateNavDrawerLocked();

        // Must run before checkTouchIdModalShown queries Reprint for fingerprint hardware.
        Reprint.initialize(this);   // required by fingerprint library
        setupModalStyle();
        // Both style setups use views and config that exist only after the bind and NOConfig calls
        // above.
        setupActivityIndicatorStyle();
    }

    /**
     * The registration result callback is empty, so a failed registration goes unnoticed here;
     * onDestroy disconnects the same singleton.
     */
    private void initLogging() {
        EMRemoteLoggingService.getInstance().register(this, (result) -> {
        });
    }

    /**
     * Recolours the layer with id R.id.background inside each indicator background drawable to
     * text_transparent, for both the authorized and unauthorized overlays.
     */
    private void setupActivityIndicatorStyle() {
        Drawable indicatorDrawable;
        indicatorDrawable = indicatorBackground.getBackground();
        EMDrawingUtils.setDrawableLayerColor(indicatorDrawable, R.id.background, getResources().getColor(R.color.text_transparent));

        indicatorDrawable = indicatorBackgroundUnauthorized.getBackground();
        EMDrawingUtils.setDrawableLayerColor(indicatorDrawable, R.id.background, getResources().getColor(R.color.text_transparent));
    }

    /**
     * The logging service is disconnected before the activity is torn down by super.onDestroy.
     */
    @Override
    protected void onDestroy() {

        // --- [START] Live logging integration ---
        EMRemoteLoggingService.getInstance().disconnect();
        // --- [END] Live logging integration ---
        super.onDestroy();
    }

    /**
     * Leaving the foreground stamps the time only for a logged-in user. onResume measures the time
     * away from that stamp.
     */
    @Override
    protected void onPause() {
        PowerManager myPM = (PowerManager) getSystemService(POWER_SERVICE);
        if (myPM != null) {
            if (!myPM.isScreenOn()) {
            } else {
            }
        }

        if (Preferences.get(this).getLoggedIn()) {
            NOUtil.lastActivityDate = new Date();
        }
        // Cleared so registration logic elsewhere sees the receiver as unregistered after a pause.
        NOUtil.get(this).isReceiverRegistered = false;
        // While the state is Background, displayInAppNotification skips the banner and only logs.
        NOAppState.currApplicationState = NOAppState.ApplicationState.Background;

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Marking the app as Foreground and storing this instance lets displayInAppNotification
        // reach this activity from any thread.
        NOAppState.currApplicationState = NOAppState.ApplicationState.Foreground;
        NOAppState.currActivity = this;

        // Logout automatically when the session has exceeded the timeout period. A stamp left from
        // before a sign-out or a relaunch has no session to end.
        if (NOUtil.lastActivityDate != null && Preferences.get(this).getLoggedIn()) {

            Date reEntryDate = new Date();
            // For example, if getTimeDiffMinutes returns 20 and timeoutMinutes is 15, the session
            // ends. With 15 against 15 it also ends, because the comparison is >=.
            int minutesPassed = NOUtil.getTimeDiffMinutes(NOUtil.lastActivityDate, reEntryDate);
            int timeoutMins = Preferences.get(this).timeoutMinutes;
            Log.d("NOActivity", "Youve been away -> minutes passed: " + minutesPassed + ", timeout minutes: " + timeoutMins);

            // Check if user has exceeded timeout minutes
            if (minutesPassed >= timeoutMins) {

                // Reset the session
                Preferences.get(this).setLoggedOut();
                // Clearing the stamp, together with setLoggedOut, keeps a later resume from firing
                // the timeout again.
                NOUtil.lastActivityDate = null;
                // If the expired dialog from an earlier resume is still on screen, no second one
                // is stacked on top.
                if (sessionExpiredDialog != null && sessionExpiredDialog.getDialog().isShowing()){
                    Log.d(TAG, "onResume: Dialog already showing");
                } else {
                    AlertViewModel alertViewModel = new AlertViewModel(
                            "Session Timeout",
                            "Your session has expired",
                            "OK"
                    );
                    // logout runs only when OK is pressed, since no cancel action is given. The
                    // dialog is kept so the check above can find it.
                    sessionExpiredDialog = showModal(alertViewModel, value -> logout(), null);
                }
            }
        }

        // Re-evaluated after a possible timeout, so the drawer is locked closed right away, even
        // before OK is tapped.
        updateNavDrawerLocked();
    }

    /**
     * The login flag, receiver flag and drawer lock change at once, while the back-stack rewrite
     * runs only in the flip animation's callback. The callback pops back through the
     * "MainTabControllerFragment" entry, then pushes Login over Welcome, or Welcome alone, with
     * add instead of replace.
     */
    private void logout() {
        AnimationFactory.flipTransition(getParentView(), AnimationFactory.FlipDirection.LEFT_RIGHT, 400, (value) -> {
            // The name matches because requestFragmentChange names each entry by simple class
            // name. POP_BACK_STACK_INCLUSIVE also removes that entry. If no entry has the name,
            // nothing is popped.
            getFragmentManager().popBackStack("MainTabControllerFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            BaseNOFragment fragmentToLoad;
            if (Preferences.get(this).getRememberUserEmail()){
                // Start by showing the welcome screen then at the same time show the login screen
                WelcomeFragment welcomeFragment = new WelcomeFragment();
                welcomeFragment.fetchConfig = false;
                // The pops above are queued, and these commits are queued after them, so they
                // apply to the trimmed stack.
                this.requestFragmentChange(welcomeFragment, AnimationType.None, true);

                LoginFragment loginFragment = new LoginFragment();
                loginFragment.parentFragmentDelegate = welcomeFragment;
                fragmentToLoad = loginFragment;
            } else {
                fragmentToLoad = new WelcomeFragment();
            }

            requestFragmentChange(fragmentToLoad, AnimationType.None, true);
            Log.d(TAG, "onBackPressed: getBackStackEntryCount -> " + getFragmentManager().getBackStackEntryCount());

            // Logs each remaining back-stack entry after the rewrite, for tracing.
            int len = getFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < len; i++) {
                Log.d(TAG, "onBackPressed: item[" + i + "] -> " + getFragmentManager().getBackStackEntryAt(i));
            }
        });

        // Runs immediately, before the animation callback that swaps the screens.
        Preferences.get(this).setLoggedOut();
        NOUtil.get(this).isReceiverRegistered = false;
        updateNavDrawerLocked();
    }

    /**
     * Passes the Fade animation, white, dark-gray and NOConfig button colours to
     * EMDialog.setupStyle. It is called once, from onCreate.
     */
    private void setupModalStyle() {
        EMDialog.setupStyle(
                EMDialogAnimType.Fade,
                5,
                R.color.white,
                NOConfig.get(this).alternateButtonColor,
                R.color.white,
                NOConfig.get(this).buttonColor,
                R.color.color_dk_gray,
                R.color.white,
                true);
    }

    /**
     * Reads the name of the top back-stack entry, which is the simple class name given by
     * requestFragmentChange or showOverlay, and looks it up as a fragment tag. At least one entry
     * must exist, or the index is -1.
     */
    public Fragment getCurrentFragment(){
        FragmentManager fragmentManager = getFragmentManager();
        String fragmentTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        return fragmentManager.findFragmentByTag(fragmentTag);
    }

    /**
     * The top fragment in the authorized container, which the back-stack listener, onBackPressed
     * and popToDashboard inspect.
     */
    public Fragment getOuterFragment(){
        return getFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    public Fragment getOuterUnauthorizedFragment(){
        return getFragmentManager().findFragmentById(R.id.fragmentContainerUnauthorized);
    }

    /**
     * Decides what to show after login. It returns a fragment for the caller to push, or null when
     * it has already pushed the tab controller itself. A notification comes from the intent extra
     * or from NOAppState.pushNotificationRes, and the static one wins and is consumed. The switch
     * may push fragments underneath before returning; afterwards the extra is removed from the
     * intent so it is not handled twice.
     */
    public Fragment getHomeViewController() {
        Fragment homeFragment = new MainTabControllerFragment();    // default home view controller

        Bundle bundle = getIntent().getExtras();
        // With neither source present, the normal default-site flow decides the screen.
        if (bundle == null && NOAppState.pushNotificationRes == null)
            return handleNormalHomeVC();

        PushNotificationRes notification = null;
        if (bundle != null) {
            String notificationObjectString = bundle.getString("notificationObject");
            if (notificationObjectString != null) {
                // An empty extra string is treated like a missing one and is not parsed.
                if (!notificationObjectString.equals("")) {
                    notification = new Gson().fromJson(notificationObjectString, PushNotificationRes.class);
                }
            }
        }

        // Set from notification tap
        if (NOAppState.pushNotificationRes != null) {
            // Set when a notification is tapped. It overrides the intent extra and is cleared so
            // it is handled only once.
            notification = NOAppState.pushNotificationRes;
            NOAppState.pushNotificationRes = null;  // clear the reference
        }

        if (notification != null){
            Integer formId      = notification.id;
            String formName     = notification.name;
            Integer notifType   = notification.typeid;

            // Store the data
            NOAppState.getInstance().pendingNotificationData = notification;
            // typeid indexes into PushNotificationType. For example, 2 maps to the third constant,
            // and any typeid at or past the constant count maps to None.
            NOAppState.getInstance().pendingNotificationRequestType = PushNotificationType.values().length > notifType ? PushNotificationType.values()[notifType] : PushNotificationType.None;
            NOAppState.getInstance().pendingNotificationSite = notification.siteid;

            // Handle types
            if (NOAppState.getInstance().pendingNotificationRequestType != null) {
                // Perform pending request
                MainTabControllerFragment tabControllerFragment = (MainTabControllerFragment) homeFragment;

                switch (NOAppState.getInstance().pendingNotificationRequestType) {
                    // NotifyMe pushes the tab controller, adds the site profile on top if no
                    // current site is set, and returns the alarms screen preloaded with the alarm
                    // id and serial number. The caller pushes that screen last.
                    case NotifyMe:
                        this.requestFragmentChange(tabControllerFragment, AnimationType.None);

                        // check if there is a current site , if not load site profile on backlog
                        if (Preferences.get(this).getCurrentSite() == null){
                            this.requestFragmentChange(new SiteProfileActivityFragment(), AnimationType.None);
                        }

                        homeFragment = new NotifyMyAlarmsFragment();
                        ((NotifyMyAlarmsFragment) homeFragment).pendingAlarmId = notification.id;
                        ((NotifyMyAlarmsFragment) homeFragment).pendingSerialNo = notification.serialno;
                        break;
                    case SystemInfo:
                        // check if there is a current site , if not load site profile on backlog
                        if (Preferences.get(this).getCurrentSite() == null){
                            this.requestFragmentChange(new SiteProfileActivityFragment(), AnimationType.None);
                        }

                        // The pending tab is set before the controller is pushed. The site
                        // profile, when needed, was pushed first and so sits beneath the
                        // controller.
                        tabControllerFragment.setPendingTab(NOAppState.TabValue.SystemInfo);
                        this.requestFragmentChange(tabControllerFragment, AnimationType.None);
                        // null tells the caller there is nothing more to push;
                        // displayInAppNotification checks for it.
                        homeFragment = null;        // Skip displaying any fragment
                        break;

                    case Resources:
                        // check if there is a current site , if not load site profile on backlog
                        if (Preferences.get(this).getCurrentSite() == null){
                            this.requestFragmentChange(new SiteProfileActivityFragment(), AnimationType.None);
                        }

                        tabControllerFragment.setPendingTab(NOAppState.TabValue.Resources);
                        this.requestFragmentChange(tabControllerFragment, AnimationType.None);
                        homeFragment = null; // Skip displaying any fragment
                        break;

                    // Without a formId nothing changes and the default MainTabControllerFragment
                    // is returned. With one, site selection is shown, and picking a site adds the
                    // request-form web view on top with a fade.
                    case Forms:
                        if (formId != null) {
                            SiteSelectionFragment siteSelectionFragment = new SiteSelectionFragment();
                            siteSelectionFragment.setSiteSelectedCallback(site -> {
                                BaseNOFragment formFragment = WebViewFragment.create(WebViewFragment.PortalViewType.RequestForm, formId, formName);
                                formFragment.parentFragmentDelegate = tabControllerFragment;
                                requestFragmentChange(formFragment, AnimationType.Fade, true);
                            });

                            homeFragment = siteSelectionFragment;
                        }
                        break;

                    case Invoice:
                        // Opens the BillPay tab. Unlike the other tab cases, there is no
                        // current-site check.
                        tabControllerFragment.setPendingTab(NOAppState.TabValue.BillPay);
                        this.requestFragmentChange(tabControllerFragment, AnimationType.None);
                        homeFragment = null; // Skip displaying any fragment
                        break;

                    // None leaves homeFragment as the default MainTabControllerFragment created at
                    // the top.
                    case None:
                        break;
                    default:
                        break;
                }
                // Clear VC data from intent
                this.getIntent().removeExtra("notificationObject");

            } else {
                return handleNormalHomeVC();
            }

        } else {
            return handleNormalHomeVC();
        }

        return homeFragment;
    }

    /**
     * With a default site saved, it becomes the current site, cached sites are cleared and the tab
     * controller is returned. Without one, the tab controller is pushed here and the site profile
     * is returned, so the caller places it on top.
     */
    private Fragment handleNormalHomeVC() {
        Fragment homeFragment;

        AccountSiteModel site = Preferences.get(this).getDefaultSite();
        if (site != null){
            Preferences.get(this).setCurrentSite(site);
            Preferences.get(this).clearCachedSites();
            homeFragment = new MainTabControllerFragment();
        } else {
            this.requestFragmentChange(new MainTabControllerFragment());
            homeFragment = new SiteProfileActivityFragment();
        }

        return homeFragment;
    }

    @Override
    public void requestFragmentChange(Fragment fragment) {
        // Shorthand for a replace with no animation.
        requestFragmentChange(fragment, AnimationType.None);
    }

    @Override
    public void requestFragmentChange(Fragment fragment, AnimationType animationType) {
        // Shorthand for a replace; add stays false.
        requestFragmentChange(fragment,animationType, false);
    }

    @Override
    public void requestFragmentChange(Fragment fragment, AnimationType animationType, boolean add) {
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        hideKeyboard(NOActivity.this);
        FragmentManager fm       = getFragmentManager();

        if (fragment != null) {
            FragmentTransaction ft   = fm.beginTransaction();

            switch (animationType) {
                case SlideHorizontal:
                {
                    ft.setCustomAnimations(
                            R.animator.enter_from_right,
                            R.animator.exit_to_left,
                            R.animator.enter_from_left,
                            R.animator.exit_to_right
                    );
                }
                break;
                case SlideVertical:
                {
                    ft.setCustomAnimations(
                            R.animator.enter_from_bottom,
                            R.animator.fade_out,
                            R.animator.fade_in,
                            R.animator.exit_to_bottom
                    );
                }
                break;
                case Flip: {
                    ft.setCustomAnimations(
                            R.animator.card_flip_right_in,
                            R.animator.card_flip_right_out
                    );
                }
                break;
                case Fade:
                {
                    ft.setCustomAnimations(
                            R.animator.fade_in,
                            R.animator.fade_out,
                            R.animator.fade_in,
                            R.animator.fade_out
                    );
                }
                break;
            }
            // Assigned before the commit, so even if the commit throws it names the requested
            // fragment.
            activeFragment = fragment;

            int fragmentContainerId = R.id.fragmentContainer;


            // The unauthorized container is used only when all three hold: the class name is
            // listed, the fragment is a BaseNOFragment, and its authorized flag is false. For
            // example, LoginFragment with authorized false goes to the unauthorized container, and
            // with true to the main one.
            if (unauthorizedFragments.contains(fragment.getClass().getSimpleName())){
                if ( fragment instanceof  BaseNOFragment){
                    if ( !((BaseNOFragment)fragment).authorized) {
                        fragmentContainerId = R.id.fragmentContainerUnauthorized;
                    }
                }
            }

            // specific operations to manually set auth status
            if ( fragment instanceof RegisterFragment){
                // RegisterFragment is on the list, but AddAccount mode overrides the check above
                // and always uses the main container.
                if ( ((RegisterFragment)fragment).getMode() ==  RegisterFragment.RegistrationMode.AddAccount ){
                    fragmentContainerId = R.id.fragmentContainer;
                }
            }

            // add keeps the previous fragment in place under the new one; replace removes it from
            // that container.
            if (add) {
                ft.add(fragmentContainerId, fragment);
            } else {
                ft.replace(fragmentContainerId, fragment);
            }

            try{
                // The entry name is the simple class name that getCurrentFragment and logout's
                // named pop rely on. A commit after the state is saved throws
                // IllegalStateException; it is caught and printed, and then no transaction
                // happens.
                ft.addToBackStack(fragment.getClass().getSimpleName()).commit();
            }catch (Exception e){
                e.printStackTrace();
            }

            // Any navigation disarms the press-again-to-exit state.
            pressedBackOnce = false;
        }
    }

    /**
     * After each back-stack change, this reapplies the action bar of whatever now tops the
     * authorized container. For the tab controller it uses the active tab instead. The outer
     * fragment is cast to BaseNOFragment, so anything else there would throw.
     */
    private FragmentManager.OnBackStackChangedListener getListener()
    {
        return () -> {

            FragmentManager manager = getFragmentManager();

            if (manager != null)
            {
                BaseNOFragment currFrag = (BaseNOFragment) getOuterFragment();
                if (currFrag != null)
                {
                    if (currFrag instanceof MainTabControllerFragment)
                    {
                        BaseNOFragment currTabFragment = ((MainTabControllerFragment) currFrag).getActiveTabFragment();
                        if (currTabFragment != null) {
                            currTabFragment.setupActionBar();
                        }
                    }
                    else{
                        currFrag.setupActionBar();
                    }
                }
            }
        };
    }

    /**
     * Checks run in priority order: an open drawer is closed, a showing indicator blocks
     * navigation, the home or welcome screen starts the exit logic, then the outer unauthorized or
     * authorized fragment may handle the press. If none handles it, the default back stack pops.
     */
    @Override
    public void onBackPressed() {
        // Do not pop any Fragments from backstack when Activity is in "Indicator" mode
        boolean isUnauthorizedFragment = false;
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)){
            this.toggleNavigationDrawer(false);
        }
        else if ( activityIndicatorShowing ) {
            Toast.makeText(this, "Please wait", Toast.LENGTH_LONG).show();
        } else {
            Fragment outerFragment = getOuterFragment();
            Fragment outerUnauthorizedFragment = getOuterUnauthorizedFragment();

            // A null activeFragment also counts as unauthorized.
            if ( activeFragment == null || unauthorizedFragments.contains(activeFragment.getClass().getSimpleName())){
                isUnauthorizedFragment = true;
            }
            // Exit logic applies when the tab controller tops the main container or Welcome tops
            // the unauthorized one.
            if ((outerFragment != null && outerFragment instanceof MainTabControllerFragment) ||
                    (outerUnauthorizedFragment != null  && outerUnauthorizedFragment instanceof WelcomeFragment)) {
                // handle specific app exit logic from welcome or home view controllers
                handleAppExit();

            } else if ( isUnauthorizedFragment && outerUnauthorizedFragment != null &&
                        outerUnauthorizedFragment instanceof  BaseNOFragment) {
                // Allow BaseNOFragment to intercept back button press and handle custom logic
                boolean handled = ((BaseNOFragment)outerUnauthorizedFragment).onBackPressed();
                // Logs the stack size and each entry for tracing.
                Log.d(TAG, "onBackPressed: getBackStackEntryCount -> " + getFragmentManager().getBackStackEntryCount());

                int len = getFragmentManager().getBackStackEntryCount();
                for (int i = 0; i < len; i++) {
                    Log.d(TAG, "onBackPressed: item[" + i + "] -> " + getFragmentManager().getBackStackEntryAt(i));
                }

                // If BaseNOFragment ignores event (ie. has no custom logic to exit application), then we pop back stack as normal
                if ( !handled ) {
                    // The fragment returned false, so the top back-stack entry is popped normally.
                    super.onBackPressed();
                }
            } else if (outerFragment != null  &&
                       outerFragment instanceof  BaseNOFragment) {
                // Allow BaseNOFragment to intercept back button press and handle custom logic
                boolean handled = ((BaseNOFragment)outerFragment).onBackPressed();

                // If BaseNOFragment ignores event (ie. has no custom logic to exit application), then we pop back stack as normal
                if ( !handled ) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The first press shows a toast and arms the flag, and the second press sends the task to the
     * background without finishing the activity. Any fragment change in between disarms it.
     */
    private void handleAppExit() {
        if (pressedBackOnce) {
            this.moveTaskToBack(true);
        } else {
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            pressedBackOnce = true;
        }
    }

    /**
     * Handles positions 0, 1, 2, 4 and 5; other positions only close the drawer. Every selection
     * switches the window to adjust-pan input mode.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        switch (position) {
            case 0:
                // popToDashboard removes at most one screen, then the chosen screen is pushed over
                // the dashboard with a fade.
                popToDashboard();
                this.requestFragmentChange(new SiteProfileActivityFragment(), AnimationType.Fade);
                break;

            case 1:
                popToDashboard();
                this.requestFragmentChange(new UserSettingActivityFragment(), AnimationType.Fade);
                break;

            case 2:
                // With notifyMe disabled in config this item does nothing except close the drawer.
                if (NOConfig.get(this).notifyMeEnabled) {
                    popToDashboard();
                    this.requestFragmentChange(new NotifyMyAlarmsFragment(), AnimationType.Fade);
                }
                break;

            case 4:
                NOBottomSheetDialogFragment dialogSheet = new NeedAssistanceSheetDialogFragment();
                // The bottom sheet uses the support FragmentManager, unlike every other screen
                // here, which uses the framework one.
                dialogSheet.show(getSupportFragmentManager(), dialogSheet.getTag());
                break;

            case 5: // logout
                logout();
                break;
        }

        // Closes the drawer after any item, whether or not the item did anything.
        if ( mDrawerLayout.isDrawerOpen(Gravity.LEFT)){
            this.toggleNavigationDrawer(false);
        }
    }

    /**
     * Pops a single entry, only when something other than the tab controller tops the main
     * container. The pop is queued, so a commit right after it runs on the reduced stack.
     */
    private void popToDashboard(){
        // Remove any pushed modal forms and views before transitioning
        if (getOuterFragment() != null && !(getOuterFragment() instanceof MainTabControllerFragment)){
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Logged out locks the drawer closed so it cannot be swiped open; logged in unlocks it.
     */
    public void updateNavDrawerLocked(){
        if (!Preferences.get(this).getLoggedIn()) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Opening the drawer fetches the active-alarm count on every call and refreshes the drawer's
     * badge in the callback. Closing it makes no request.
     */
    @Override
    public void toggleNavigationDrawer(boolean show){

        // Drawer
        navigationDrawerFragment = (NavigationDrawerFragment)
                getFragmentManager().findFragmentById(R.id.navigation_drawer);

        if (show) {
            mDrawerLayout.openDrawer(Gravity.LEFT);

            // Run on every invoke event
            NOWebService.get(this).getNotifyActiveAlarmCount(responseObject -> navigationDrawerFragment.updateNotificationCount());

        } else {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Does nothing without an activeFragment or while already showing. The overlay is picked by
     * list membership alone, without the authorized flag that container selection also checks.
     */
    @Override
    public void showActivityIndicator(){
        if (!activityIndicatorShowing && activeFragment != null) {
            runOnUiThread(() -> {
                if (unauthorizedFragments.contains(activeFragment.getClass().getSimpleName())){
                    progressBarContainerUnauthorized.setVisibility(View.VISIBLE);
                } else {
                    progressBarContainer.setVisibility(View.VISIBLE);
                }

                activityIndicatorShowing = true;
            });
        }
    }

    @Override
    public void hideActivityIndicator(){
        hideActivityIndicator(false);
    }

    /**
     * force hides the overlay even when the flag is false. The flag is cleared even when
     * activeFragment is null and no view changes.
     */
    @Override
    public void hideActivityIndicator(boolean force){
        if ( activityIndicatorShowing || force) {
            if (activeFragment != null) {

                runOnUiThread(() -> {
                    if (unauthorizedFragments.contains(activeFragment.getClass().getSimpleName())) {
                        progressBarContainerUnauthorized.setVisibility(View.GONE);
                    } else {
                        progressBarContainer.setVisibility(View.GONE);
                    }
                });
            }
            activityIndicatorShowing = false;
        }
    }

    @Override
    public void setupToolbar(TBOptions options) {

        // Choose specific toolbar based on authorization status
        ToolBarController tbController = toolbarController;
        // The toolbar is chosen by the same rules as the fragment container: the unauthorized
        // toolbar is used for listed screens that are not flagged authorized, except
        // RegisterFragment in AddAccount mode.
        if (unauthorizedFragments.contains(activeFragment.getClass().getSimpleName())
                && activeFragment instanceof BaseNOFragment && !((BaseNOFragment) activeFragment).authorized){
            tbController = toolbarControllerUnauthorized;
        }
        if ( activeFragment instanceof RegisterFragment){
            if ( ((RegisterFragment)activeFragment).getMode() ==  RegisterFragment.RegistrationMode.AddAccount ){
                tbController = toolbarController;
            }
        }

        // Made visible first so that every branch below starts from VISIBLE.
        tbController.setVisibility(View.VISIBLE);
        // null options keep the toolbar's space but hide it (INVISIBLE). Any visibility other
        // than VISIBLE collapses it (GONE).
        if ( options == null){
            tbController.setVisibility(View.INVISIBLE);
        } else {
            if (options.visibility != View.VISIBLE){
                tbController.setVisibility(View.GONE);
            } else {
                // Copied into a new list so the filtering below does not remove items from the
                // list passed in.
                List< TBTool > rightOptions = new ArrayList<TBTool>();

                rightOptions.addAll(options.rightOptions);

                boolean didRemoveNotifyMeButton = false;
                // Removal goes through the iterator, because removing from the list while
                // iterating over it would throw ConcurrentModificationException.
                for (Iterator<TBTool> i = rightOptions.iterator(); i.hasNext(); ) {
                    TBTool tool = i.next();
                    if ( !NOConfig.get(this).notifyMeEnabled && tool.icon == R.drawable.icon_notification){
                        i.remove();
                        didRemoveNotifyMeButton = true;
                    }
                }

                // One notification tool with a transparent colour and no action is re-added at the
                // end, keeping the slot. For example, [search, bell, menu] becomes [search, menu,
                // transparent bell].
                if ( didRemoveNotifyMeButton ){
                    rightOptions.add(new TBTool(
                            TBOptions.ToolType.IconBtn ,
                            R.drawable.icon_notification ,
                            ContextCompat.getColor(this ,  R.color.transparent_full) ,
                            null));
                }


                // The caller's TBOptions is changed in place and keeps the filtered list.
                options.rightOptions = rightOptions;    // Remove notification from options if support is not enabled in config
                tbController.setup(this, options);
            }
        }
    }

    /**
     * Pops one entry at a time, immediately, recursing until the tab controller tops the main
     * container or the back stack is empty. For example, with [Tab, SiteProfile, Alarms] it pops
     * Alarms, then SiteProfile, then switches the tab.
     */
    @Override
    public void changeActiveTab(NOAppState.TabValue tabValue) {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragmentContainer);
        if ((fragment != null && (fragment instanceof MainTabControllerFragment)) || getFragmentManager().getBackStackEntryCount() <= 0){
            MainTabControllerFragment mainTabControllerFragment = (MainTabControllerFragment)fragment;
            mainTabControllerFragment.changeActiveTab(tabValue);
        } else {
            getFragmentManager().popBackStackImmediate();
            changeActiveTab(tabValue);
        }
    }

    /**
     * Created on the first call and reused afterwards; not thread-synchronised.
     */
    public NORouter getRouter() {
        if (router == null) {
            router = new NORouter(this);
        }

        return router;
    }

    // [Modal and Form Handling]
    // ========================================================================================

    EMDialog sessionExpiredDialog;

    /**
     * An open drawer is closed first. The cancel label defaults to "CANCEL" when the model has
     * none. The shown dialog is returned so callers such as onResume can track it.
     */
    @Override
    public EMDialog showModal(AlertViewModel model, com.fenlavo.emoba.delegates.Callback action, com.fenlavo.emoba.delegates.Callback cancel){

        // If drawer is opened when a modal prompt displays, close the nav drawer
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)){
            this.toggleNavigationDrawer(false);
        }

        EMDialog dialog = new EMDialog.EMDialogBuilder(this, EMDialog.ModalType.Message)
                .setTitle(model.title)
                .setMsg(model.contentText)
                .setupCancelBtn(model.cancelButtonText != null ? model.cancelButtonText : "CANCEL" , cancel )
                .setupOkButton(model.buttonText, action)
                .build();

        dialog.show();

        return dialog;

    }

    @Override
    public EMDialog showErrorModal(String errorMessage) {
        AlertViewModel modal = new AlertViewModel("Error", errorMessage, "OK");
        // A titled "Error" message with an OK button and no actions attached to either button.
        return showModal(modal, null, null);
    }

    /**
     * Returns true when no prompt was needed, and false when it has just shown the Touch ID offer.
     * The seen flag is saved before display, so the offer appears once per stored preference. "YES
     * PLEASE" opens user settings with triggerTouchId set.
     */
    public boolean checkTouchIdModalShown() {

        boolean result = true;
        Preferences preferences = Preferences.get(this);
        if (Reprint.isHardwarePresent() && !preferences.getTouchSeen()) {
            preferences.saveTouchSeen(true);

            AlertViewModel modal = new AlertViewModel("Touch ID", new TouchIdView(), null, "YES PLEASE", "NO THANKS");
            showModal(modal, value -> {
                UserSettingActivityFragment userSettingActivityFragment = new UserSettingActivityFragment();
                userSettingActivityFragment.triggerTouchId(true);
                requestFragmentChange(userSettingActivityFragment, AnimationType.Fade);
            }, null);

            result = false;
        }
        return result;
    }

    /**
     * A one-time announcement: the seen flag is saved before the dialog shows. "Yes" opens the
     * alarms screen, and "Later" gets no action here.
     */
    public void checkNotifyMeFeatureModalShown() {
        Preferences preferences = Preferences.get(this);
        if (!preferences.getNotifyMeFeatureSeen()) {
            preferences.saveNotifyMeFeatureSeen(true);

            EMDialog dialog = new EMDialog.EMDialogBuilder(this, EMDialog.ModalType.Message)
                    .setTitle("We have some new features!")
                    .setMsg("We have released a new feature allowing you to handle your systems notifications through the app. Would you like to get this feature setup now?")
                    .setCancelBtnText("Later")
                    .setupOkButton("Yes", value -> {
                        NotifyMyAlarmsFragment notifyMyAlarmsFragment = new NotifyMyAlarmsFragment();
                        requestFragmentChange(notifyMyAlarmsFragment, AnimationType.Fade);
                    })
                    .build();

            dialog.show();
        }
    }



    /**
     * ACTION_CALL needs the CALL_PHONE permission, which the annotation keeps lint from flagging.
     * Without a chat URL there is one CONFIRM button that calls support; with one, OK becomes CALL
     * and cancel becomes CHAT.
     */
    @SuppressLint("MissingPermission")
    public void showNeedAssistanceModal(){
        NOConfig config = NOConfig.get(this);

        AlertViewModel model = new AlertViewModel("", new NeedAssistanceFragment(), null,  "CONFIRM");
        if ( config.customerChatURL != null){
            // If chat feature enabled
            model = new AlertViewModel("", new NeedAssistanceFragment(), null, "CALL", "CHAT");
            model.cancelButtonColor = config.buttonColor;
            model.allowCloseToExecuteCancelAction = false;
        }

        // Only ActivityNotFoundException is caught; it is logged and nothing else happens.
        showModal(model, callAction -> {
            try {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + config.customerSupportNumber));
                startActivity(callIntent);
            } catch (ActivityNotFoundException activityException) {
                Log.e("Calling a Phone Number", "Call failed", activityException);
            }
        }, chatAction -> {
            // Checked again here because the cancel action runs in both layouts; without a chat
            // URL it does nothing.
            if ( config.customerChatURL != null) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(config.customerChatURL));
                    startActivity(i);
                } catch (ActivityNotFoundException activityException) {
                    Log.e("Chatting", "Chat failed", activityException);
                }
            }
        });
    }

    /**
     * Adds the overlay on top of the notification container and records it on the back stack, so
     * back removes it. The container is chosen by list membership alone.
     */
    public void showOverlay(BaseNOFragment fragment)  {
        int fragmentContainerId = R.id.notificationContainer;

        if (unauthorizedFragments.contains(activeFragment.getClass().getSimpleName())){
            fragmentContainerId = R.id.notificationContainerUnauthorized;
        }

        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.animator.fade_in,
                        R.animator.fade_out,
                        R.animator.fade_in,
                        R.animator.fade_out
                )
                .addToBackStack(fragment.getClass().getSimpleName())
                .add(fragmentContainerId, fragment)
                .commit();
    }

    /**
     * Ignores a null toast as well as a missing header.
     */
    public void showToast(ToastModel toast) {
        if (toast != null && toastHeader != null) {
            toastHeader.buildToast(toast).show();
        }
    }

    /**
     * The timeout is passed to setTimeout as given.
     */
    public void showToast(String message, Integer timeout, Integer imageResId) {
        if (toastHeader != null) {
            toastHeader.buildToast(message).setTimeout(timeout).show();
        }
    }

    /**
     * Builds one fixed PushNotificationRes and sends it through displayInAppNotification, so the
     * banner path can run without a real push.
     */
    public void testNotification()
    {
        PushNotificationRes pushNotificationRes = new PushNotificationRes(4, 1, 3, "test", "Title test", "message test", new NotificationAlert("notif cause","Notif body"));
        displayInAppNotification(getApplicationContext(), pushNotificationRes);
    }
    // ========================================================================================
    // [Modal and Form Handling]

    public static void displayInAppNotification(final Context applicationContext, final PushNotificationRes pushNotificationRes)
    {
        // Acts only when onResume has registered a foreground activity; otherwise it just logs.
        if (
                NOAppState.currApplicationState == NOAppState.ApplicationState.Foreground &&
                        NOAppState.currActivity != null
                )
        {
            Log.d(TAG, "displayInAppNotification: " + new Gson().toJson(pushNotificationRes));
            final NOActivity currActivity = NOAppState.currActivity;
            // Posting to the main looper lets callers on any thread reach the fragment manager and
            // views.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                // Tapping View copies the notification JSON into the current activity's intent
                // extras, so getHomeViewController reads it as if the app had been launched from
                // the notification. This happens only for a logged-in user, and a null result
                // means the screens were already pushed.
                com.fenlavo.emoba.delegates.Callback viewNotification = value -> {
                    Intent intent = new Intent(applicationContext, NOActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("notificationObject", new Gson().toJson(pushNotificationRes));

                    // putExtras with an Intent copies that intent's extras, which here is the one
                    // "notificationObject" entry.
                    currActivity.getIntent().putExtras(intent);

                    // Check if user is currently logged in before handling active notification
                    if (Preferences.get(currActivity).getLoggedIn()) {
                        Fragment fragment = currActivity.getHomeViewController();
                        if ( fragment != null) {
                            currActivity.requestFragmentChange(fragment);
                        }
                    }
                };

                // Replaces whatever sits in the authorized notification container, without a
                // back-stack entry, so back does not remove the banner. The dismiss action is
                // null.
                final com.fenlavo.emoba.delegates.Callback showInAppNotification = value -> {
                    NotificationAlertFragment notificationAlertFragment = new NotificationAlertFragment();
                    notificationAlertFragment.setNotification(pushNotificationRes)
                            .setDismissAction(null)
                            .setViewAction(viewNotification);

                    if (currActivity != null) {
                        currActivity.getFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(
                                        R.animator.fade_in,
                                        R.animator.fade_out
                                )
                                .replace(R.id.notificationContainer, notificationAlertFragment)
                                .commit();
                    }
                };

                // Check if type matches notifyMe or not
                if (PushNotificationType.values().length > pushNotificationRes.typeid){
                    // A NotifyMe push while NotifyMeFragment tops the main container reloads that
                    // alarm in place and shows no banner. Every other case shows the banner.
                    if (PushNotificationType.values()[pushNotificationRes.typeid] != null && PushNotificationType.values()[pushNotificationRes.typeid] == PushNotificationType.NotifyMe){
                        BaseNOFragment activeFragment = (BaseNOFragment)currActivity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
                        if ( activeFragment instanceof NotifyMeFragment){
                            NotifyMeFragment notifyMeFragment = (NotifyMeFragment) activeFragment;

                            // reload the state of the alarm, don't proceed to show in app notification
                            notifyMeFragment.reloadAlarm(pushNotificationRes.id, true );

                        } else {
                            showInAppNotification.callback(null); // non notify me notification
                        }
                    } else {
                        showInAppNotification.callback(null); // non notify me notification
                    }
                }else {
                    showInAppNotification.callback(null); // non notify me notification
                }
            });
        }else{
            Log.d(TAG, "displayInAppNotification: [ERROR] TRIED TO FIRE IN APP NOTIFICATION ");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View view = getCurrentFocus();

        // When a button or edit text, including the AppCompat variants, holds focus, the touch
        // goes straight to normal dispatch.
        if ((view instanceof Button) || (view instanceof AppCompatButton) || (view instanceof EditText) || (view instanceof AppCompatEditText)) {
            return super.dispatchTouchEvent(ev);
        }

        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                hideKeyboard(this);
        }
        // All touches end up in normal dispatch; the keyboard check above never consumes one.
        return super.dispatchTouchEvent(ev);
    }



    /**
     * A null activity is ignored. The keyboard is hidden using the decor view's application window
     * token, with no flags.
     */
    public static void hideKeyboard(Activity act) {
        if (act == null)
            return;

        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getApplicationWindowToken(), 0);
    }

    /**
     * Compares only simple class names, so any two instances of the same class match. It returns
     * false when either fragment is null and only looks at the main container.
     */
    public boolean isCurrentFragmentActive(BaseNOFragment fragment) {
        BaseNOFragment currentFragment = (BaseNOFragment) getOuterFragment();
        return (currentFragment != null && fragment != null && currentFragment.getClass().getSimpleName().equals(fragment.getClass().getSimpleName()));
    }
}
