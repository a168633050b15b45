/*
 * Base fragment that the app's screens extend. onCreate caches the hosting activity, both as
 * context and as the FragmentDelegate, plus the config, preferences and web service singletons, so
 * every helper that uses them must run after onCreate. The navigation callbacks (drawer, back,
 * home, notifications) and the modal helpers all route through that delegate. onStart, onStop and
 * setUserVisibleHint pass visibility changes on to subclasses that implement
 * EMTabFragmentInterface. Account preloading writes its result into preferences, and
 * getNotificationTool builds a toolbar button that gets a count badge when notifications are
 * pending.
 */
package com.fenlavo.netone.fragments.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.HandledOnBackPressedListener;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.notifyme.NotifyMyAlarmsFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.List;

/**
 * Most hooks here are defaults for subclasses to override: refreshViewData and
 * infoButtonWasClicked only log, setupActionBar and willShowValidationMessage do nothing,
 * canNavigateAway returns true and onBackPressed returns false.
 */
public class BaseNOFragment extends Fragment implements FontEditText.TextFieldDelegate, HandledOnBackPressedListener
{
    public final String TAG = "BaseNOFragment";
    /**
     * Set only by setUserVisibleHint and false by default, so a fragment that never receives a
     * hint gets no becameVisible or becameHidden call from onStart or onStop.
     */
    protected boolean mIsVisibleToUser;
    /**
     * -1 means there is no color to restore; onStop and resetStatusBarColor both check it. As an
     * int, -1 is also opaque white (0xFFFFFFFF), so a stored white is treated as no color.
     */
    private int previousStatusBarColor = -1;
    public boolean authorized = false;
    /**
     * NOBaseTabFragment's adapter sets this to the tab container in getItem; backAction uses it to
     * re-run the container's setupActionBar after popping.
     */
    public BaseNOFragment parentFragmentDelegate;

    public Context context;
    public FragmentDelegate delegate;
    public NOConfig config;
    public Preferences preferences;
    public NOWebService webService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // The cast requires the host activity to be an NOActivity, which is why NOActivity must
        // implement FragmentDelegate; any other host throws ClassCastException here.
        delegate = ((NOActivity) getActivity());
        config = NOConfig.get(getActivity());
        preferences = Preferences.get(getActivity());
        webService = NOWebService.get(getActivity());
    }

    /**
     * The callback's argument is ignored and the drawer is always toggled with animation.
     */
    public Callback toggleNav = value -> {
        if (this.delegate != null) {
            delegate.toggleNavigationDrawer(true);
        }
    };

    public Callback backAction = value -> {
        NOActivity.hideKeyboard(getActivity());
        if (getActivity() != null) {
            // popBackStack only queues the pop, so the parent's setupActionBar below runs before
            // this fragment has actually been removed.
            getActivity().getFragmentManager().popBackStack();
            if (parentFragmentDelegate != null) {
                parentFragmentDelegate.setupActionBar();
            }
        }
    };

    public Callback backHomeAction = value -> {
        // Asks the host activity for its home fragment and switches to it using the overload
        // without an animation type.
        delegate.requestFragmentChange(((NOActivity) delegate).getHomeViewController());
    };

    public Callback showNotificationsAction = value -> {
        // Creates a new NotifyMyAlarmsFragment on every press and shows it with a fade transition.
        delegate.requestFragmentChange(new NotifyMyAlarmsFragment(), AnimationType.Fade);
    };

    public void refreshViewData() {
        Log.i(TAG, "UNCAUGHT VIEW REFRESH REQUEST");
    }

    public void showHomeButton() {
        if (this.preferences.getDefaultSite() != null && this.delegate != null) {
        }
    }

    public void setupActionBar() {}

    protected void hideKeyboard(View v){
        if(v != null) {
            // Uses the given view's window token; a null view does nothing.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Sets the status bar to white with dark icons.
     *
     * @param show show the actionBar
     */
    public void showActionBar(boolean show) {
        // setStatusBarColor needs API 21 and the light-icon flag needs API 23, so on API 21–22 the
        // bar turns white but its icons keep their previous color.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // set status bar background to white
            getActivity().getWindow().setStatusBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setSystemBarTheme(getActivity(), false);
            }
        }
    }

    /**
     * Only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR changes; every other flag is kept by the bitwise mask.
     * Example: flags 0 with pIsDark false become 0x2000 (dark icons), and 0x2000 with pIsDark true
     * becomes 0 (light icons).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static final void setSystemBarTheme(final Activity pActivity, final boolean pIsDark) {
        // Fetch the current flags.
        final int lFlags = pActivity.getWindow().getDecorView().getSystemUiVisibility();
        // Update the SystemUiVisibility dependening on whether we want a Light or Dark theme.
        pActivity.getWindow().getDecorView().setSystemUiVisibility(pIsDark ? (lFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (lFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
    }

    @Override
    public void willShowValidationMessage(EditText field) {

    }

    public boolean canNavigateAway() {
        return true;
    }

    public void infoButtonWasClicked() {
        Log.i(TAG, "UNCAUGHT INFO BUTTON PRESS");
    }

    @Override
    public Boolean onBackPressed() {
        return false;
    }


    /**
     * Helper modal for displaying single error messages.
     *
     * @param title
     * @param message
     */
    public void showSimpleModal(String title, String message) {
        // Nothing is shown when there is no delegate; the null callbacks mean pressing OK only
        // closes the modal.
        if (this.delegate != null) {
            this.delegate.showModal(new AlertViewModel(title, message, "OK", null), null, null);
        }
    }

    protected void preloadSites(Callback callback) {
        // The overload without a flag always shows the loading indicator.
        preloadSites(callback, true);
    }
    protected void preloadSites(Callback callback, boolean showIndicator)
    {
        // The result array holds either a String in slot 0 or the account list in slot 0 and an
        // error string in slot 1; when slot 0 is a String the whole block is skipped and callback
        // is never called.
        NODataService.get(getActivity()).getAccounts(result -> {
            if (!(result[0] instanceof String)) {
                List<SecurityAccountModel> accounts = (List<SecurityAccountModel>) result[0];
                String error = (String) result[1];

                if (error != null) {
                    if (this.delegate != null) {
                        delegate.showErrorModal(error);
                    }
                } else {
                    // Example: one account with one site stores that site as the default; one
                    // account with two sites, or two accounts, caches the whole list instead. The
                    // first account's sites list must not be null.
                    if (accounts.size() == 1 && accounts.get(0).sites.size() == 1) {
                        // set default site if there's only one accounts option and one site.
                        preferences.setDefaultSite(accounts.get(0).sites.get(0));
                    } else {
                        preferences.setCachedSites(accounts);
                    }
                }

                // Called with null on both the error and the success path, so callers cannot tell
                // from the argument which one happened.
                callback.callback(null);
            }
        }, showIndicator);
    }

    public AlertDialog showDialog(String title) {
        return showDialog(title, null, null, null);
    }

    public AlertDialog showDialog(String title, Callback cancelCallback) {
        return showDialog(title, null, null, cancelCallback);
    }

    public AlertDialog showDialog(String title, String positiveBtnText, Callback positiveCallback, Callback cancelCallback) {
        // Always uses the fingerprint-verification layout; the warning line fills the app name
        // from config into a format string, whatever the title is.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_start_touchid_verification, null);
        FontTextView txtTitle = dialogView.findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        FontTextView txtWarning = dialogView.findViewById(R.id.txtWarning);
        txtWarning.setText(String.format(getString(R.string.fingerprint_login_warning), NOConfig.get(getActivity()).appName));

        AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                    if (cancelCallback != null) {
                        cancelCallback.callback(null);
                    }
                });
        // Non-cancelable, so back presses and outside taps do not close it; only the buttons do,
        // and cancelCallback fires only through Cancel.
        dialogBuilder.setCancelable(false);

        // The positive button is added only when text is given; a positiveCallback passed without
        // text is never reachable.
        if (positiveBtnText != null) {
            dialogBuilder.setPositiveButton(positiveBtnText, (dialog, which) -> {
                dialog.dismiss();
                if (positiveCallback != null) {
                    positiveCallback.callback(null);
                }
            });
        }

        // show() builds and displays the dialog, then returns it so the caller can dismiss it from
        // code.
        return dialogBuilder.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onStop: a fragment already hinted visible reports becameVisible when started
        // and becameHidden when stopped.
        if (mIsVisibleToUser && this instanceof EMTabFragmentInterface) {
            ((EMTabFragmentInterface) this).becameVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mIsVisibleToUser && this instanceof EMTabFragmentInterface) {
            ((EMTabFragmentInterface) this).becameHidden();
        }
        // Restores the status bar only when a previous color has been recorded.
        if (previousStatusBarColor != -1) {
            this.resetStatusBarColor();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisibleToUser = isVisibleToUser;

        // Before the fragment is resumed the hint is only stored; onStart reports visibility
        // later. ViewPager adapters typically set hints on pages that are not yet added, which is
        // why this path exists.
        if (isResumed()) {
            if (mIsVisibleToUser) {
                // on visible action
                if (this instanceof EMTabFragmentInterface) {
                    ((EMTabFragmentInterface) this).becameVisible();
                }
            } else {
                // on hidden action
                if (this instanceof EMTabFragmentInterface) {
                    ((EMTabFragmentInterface) this).becameHidden();
                }
            }
        }
    }

    public void resetStatusBarColor() {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            // Does nothing below API 21 or while no previous color is recorded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && previousStatusBarColor != -1) {
                window.setStatusBarColor(previousStatusBarColor);
            }
        }
    }

    public TBTool getNotificationTool() {
        int foregroundColor = config.navigationTintColor;
        // setup notification icon with custom view to add the count.
        TBTool notificationsTool = new TBTool(TBOptions.ToolType.IconBtn, R.drawable.icon_notification, foregroundColor, this.showNotificationsAction);
        // Runs after the toolbar renders the icon; it receives the ImageView and assumes its
        // parent is a FrameLayout.
        notificationsTool.postToolRenderHandler = value -> {
            ImageView iVTool = (ImageView) value;
            FrameLayout ivContainer = (FrameLayout) iVTool.getParent();

            // With a count of 0 no badge is added. Example: a count of 3 shows "3" in white on a
            // red circle.
            if (NOAppState.getInstance().notificationBadgeNumber > 0) {
                // add notifications counter
                View notificationBadge = getActivity().getLayoutInflater().inflate(R.layout.item_notification_badge, null);
                TextView txtBadgeNumber = notificationBadge.findViewById(R.id.txtBadgeNumber);
                txtBadgeNumber.setTextColor(Color.WHITE);
                txtBadgeNumber.setText(String.valueOf(NOAppState.getInstance().notificationBadgeNumber));
                // modify red circle based on screen density
                LinearLayout circleContainer = notificationBadge.findViewById(R.id.circleContainer);
                // The badge background must be a layer-list with a layer whose id is circle, or
                // the cast and the layer updates fail.
                LayerDrawable drawable = (LayerDrawable) circleContainer.getBackground();
                EMDrawingUtils.setDrawableLayerColor(drawable, R.id.circle, ContextCompat.getColor(getActivity(), R.color.red_notification));
                EMDrawingUtils.setDrawableLayerStroke(drawable, R.id.circle, EMDrawingUtils.dpToPx(getActivity(), 1), Color.WHITE);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Pins the badge to the icon's top-right corner, 2dp in from each edge.
                lp.gravity = (Gravity.TOP | Gravity.RIGHT);
                lp.rightMargin = EMDrawingUtils.dpToPx(getActivity(), 2);
                lp.topMargin = EMDrawingUtils.dpToPx(getActivity(), 2);
                notificationBadge.setLayoutParams(lp);

                // Index 1 puts the badge after the icon at index 0, so it is drawn on top; the
                // container already holds the icon, so the index is in range.
                ivContainer.addView(notificationBadge, 1);
            }
        };

        return notificationsTool;
    }

    /**
     * Implemented by the host NOActivity, as the cast in onCreate requires; fragments ask it for
     * navigation, modals, the loading indicator and the toolbar.
     */
    public interface FragmentDelegate
    {
        public void changeActiveTab(NOAppState.TabValue tab);
        /**
         * Performs a fragment change.
         *
         * @param fragment fragment to show.
         */
        public void requestFragmentChange(Fragment fragment);

        /**
         * Performs a fragment change.
         *
         * @param fragment fragment to show.
         * @param animationType transition animation.
         */
        public void requestFragmentChange(Fragment fragment, AnimationType animationType);

        /**
         * Performs a fragment change.
         *
         * @param fragment fragment to show.
         * @param animationType transition animation.
         * @param killExistingFragment whether to remove the existing fragment.
         */
        public void requestFragmentChange(Fragment fragment, AnimationType animationType, boolean killExistingFragment);

        /**
         * Either callback may be null, as showSimpleModal passes.
         */
        EMDialog showModal(AlertViewModel alertViewModel, Callback success, Callback cancel);

        EMDialog showErrorModal(String errorMessage);

        void showActivityIndicator();

        void hideActivityIndicator();

        void hideActivityIndicator(boolean restoreNav);

        void setupToolbar(TBOptions options);

        void toggleNavigationDrawer(boolean animate);
    }
}
