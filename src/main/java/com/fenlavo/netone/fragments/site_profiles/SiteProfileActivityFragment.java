/*
 * Lists the user's accounts and their sites in an expandable list, lets the user hide sites in an
 * edit mode, and opens registration to add another account. onCreateView binds the views and
 * fetches the site list. On success it fetches the active alarm counts, copies each count onto the
 * site with the matching serial number, and passes the accounts to finishLoadingWithAccounts. That
 * method refills secAccounts, the list the adapter holds, and hides the sites whose ids are saved
 * in preferences. It then creates the Edit tool, colored as enabled only when there are two or
 * more sites. Edit and Done switch between showing every site with a checkbox and applying those
 * checkboxes as visibility.
 */
package com.fenlavo.netone.fragments.site_profiles;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.adapters.SiteProfilesExpandableListViewAdapter;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.overlays.CongratsOverlayFragment;
import com.fenlavo.netone.fragments.security.signup.RegisterFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.models.response.NotifyActiveAlarmCountRes;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class SiteProfileActivityFragment extends BaseNOFragment {

    /**
     * Empty view of the list. It reads "Retrieving accounts..." while loading and "You have no
     * accounts setup." once loading ends, whether it succeeded or failed.
     */
    @BindView(R.id.txtEmptyView)
    FontTextView txtEmptyView;

    @BindView(R.id.lvAccounts)
    ExpandableListView lvAccounts;

    /**
     * Bottom bar holding Check All; it is shown only in edit mode, in place of the add-account
     * button.
     */
    @BindView(R.id.toolbar_edit)
    RelativeLayout toolbar;

    @BindView(R.id.btnNewAccountProfile)
    FontButton btnNewAccountProfile;

    @BindView(R.id.btnCheckAll)
    FontTextView btnCheckAll;

    private SiteProfilesExpandableListViewAdapter adapter;
    /**
     * This is the same list instance the adapter holds, so it is refilled in place and never
     * replaced.
     */
    private List<SecurityAccountModel> secAccounts = new ArrayList<>();
    /**
     * Site that Check All leaves untouched; it stays null until presetDefaultSite runs after a
     * successful load.
     */
    private Integer defaultSiteId = null;
    /**
     * Stays null until the accounts load, so until then setupActionBar shows no Edit tool.
     */
    private TBTool editButton;

    private final String CHECK_ALL = "Check All";
    private final String UNCHECK_ALL = "Uncheck All";
    private final String EDIT = "Edit";
    private final String DONE = "Done";
    private final String SAVE = "Save";

    private boolean editing = false;
    /**
     * Starts false, so the first Check All tap checks every site.
     */
    private boolean allChecked = false;
    private boolean homeButtonEnabled = false;
    private boolean editButtonVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        showActionBar(true);

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_site_profile_activity, container, false);

        ButterKnife.bind(this, v);

        initToolbarActions(v);
        NOConfig.styleButton(btnNewAccountProfile, NOConfig.ButtonType.normal);

        // The new RegisterFragment gets this fragment as its parent delegate and AddAccount mode
        // before it is pushed with a horizontal slide.
        btnNewAccountProfile.setOnClickListener(view -> {
            if (delegate != null){
                RegisterFragment newAccFrag = new RegisterFragment();
                newAccFrag.parentFragmentDelegate = this;
                newAccFrag.setMode(RegisterFragment.RegistrationMode.AddAccount);
                delegate.requestFragmentChange(newAccFrag, AnimationType.SlideHorizontal, true);
            }
        });

        txtEmptyView.setText("You have no accounts setup.");
        lvAccounts.setEmptyView(txtEmptyView);

        adapter = new SiteProfilesExpandableListViewAdapter(getActivity(), this, secAccounts);
        adapter.setCollapsible(true);
        lvAccounts.setAdapter(adapter);

        // Set after the adapter is attached so that, while the request runs, the empty list says
        // accounts are loading.
        txtEmptyView.setText("Retrieving accounts...");
        //call the get sites list function, once returned
        webService.getSitesList(sitesResult -> {
            //did we return an error string instead of the accounts list?
            if(sitesResult instanceof String){
                if(delegate != null) {
                    delegate.showModal(new AlertViewModel("Warning!", "There was an error connecting to the web service, please try again later.", "OK", null), null, null);
                }
                txtEmptyView.setText("You have no accounts setup.");
                updateAdapter();
            }
            //we return all the data required
            else{
                // Alarm counts are fetched only after the sites arrive, and the accounts are shown
                // only when that second reply has come back on the UI thread.
                fetchNotifyActiveAlarmCounts((alarmsResult) -> {
                    List<SecurityAccountModel> accounts = (List<SecurityAccountModel>) sitesResult;
                    // Active Alarm Count setup. An error answer (a String) leaves the counts
                    // out, and the accounts still show.
                    if (alarmsResult instanceof NotifyActiveAlarmCountRes && ((NotifyActiveAlarmCountRes) alarmsResult).notifyActiveAlarmCount != null) {
                        NotifyActiveAlarmCountRes notifyMeRes = (NotifyActiveAlarmCountRes) alarmsResult;
                        // Every count item is checked against every site of every account. For
                        // example, an item whose serialNo equals a site's serialNumber sets that
                        // site's activeAlarmCounts, and an item with no matching site changes
                        // nothing. Objects.equals also matches when both values are null.
                        for (NotifyActiveAlarmCountRes.NotifyAlarmCountItem countItem : notifyMeRes.notifyActiveAlarmCount) {
                            for (SecurityAccountModel account : accounts) {
                                for (AccountSiteModel accountSiteModel : account.sites) {
                                    if (Objects.equals(accountSiteModel.serialNumber, countItem.serialNo)) {
                                        accountSiteModel.activeAlarmCounts = countItem.activeAlarmCount;
                                    }
                                }
                            }
                        }
                    }

                    finishLoadingWithAccounts(accounts);
                    // The first site of the first account is only a fallback; presetDefaultSite
                    // keeps a default that is already saved in preferences.
                    if(secAccounts.size() > 0 && secAccounts.get(0).sites.size() > 0){
                        presetDefaultSite(secAccounts.get(0).sites.get(0));
                    }
                });
            }

        }, true);
        return v;
    }

    /**
     * Runs the alarm-count callback on the UI thread. If the fragment has no activity when the
     * reply arrives, the callback is dropped.
     */
    private void fetchNotifyActiveAlarmCounts(final Callback callback) {
        NOWebService.get(getActivity()).getNotifyActiveAlarmCount(
                response -> {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (callback != null) {
                                callback.callback(response);
                            }
                        });
                    }
                });
    }


    /**
     * On entering edit mode, each site's checkbox takes its current visibility and then every site
     * is shown. For example, a hidden site becomes visible but unchecked, so the user can check it
     * again.
     */
    private void makeAllSitesVisible(){
        for (SecurityAccountModel account : secAccounts) {
            for (AccountSiteModel siteModel : account.sites) {
                siteModel.checked = siteModel.visible;
                siteModel.visible = true;
            }
        }
    }

    /**
     * On leaving edit mode, checked sites become visible and unchecked ones hidden, and each site
     * is passed to the adapter's siteToggleVisibility with its checked state.
     */
    private void updateVisibleSites() {
        for (SecurityAccountModel account : secAccounts) {
            for (AccountSiteModel siteModel : account.sites) {
                siteModel.visible = siteModel.checked;
                adapter.siteToggleVisibility(siteModel, siteModel.checked);
            }
        }
    }

    private void initToolbarActions(View view) {
        btnCheckAll.setTextColor(NOConfig.get(getActivity()).buttonColor);
        btnCheckAll.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            // Each tap flips between checking and unchecking every site.
            boolean shouldCheckAll = !allChecked;
            for (SecurityAccountModel accountModel : secAccounts) {
                for (AccountSiteModel siteModel : accountModel.sites) {
                    // The default site is skipped, so its checked state never changes here. The
                    // label then names what the next tap will do.
                    if (!Objects.equals(siteModel.SiteId, defaultSiteId)) {
                        siteModel.checked = shouldCheckAll;
                    }
                }
            }
            allChecked = shouldCheckAll;
            tv.setText(allChecked ? UNCHECK_ALL : CHECK_ALL);
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * Edit mode swaps the bottom bar and the add-account button, so only one of them is visible at
     * a time.
     */
    private void toggleBottomToolbar(boolean show) {
        toolbar.setVisibility(show  ? View.VISIBLE : View.GONE);
        btnNewAccountProfile.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void updateListView(boolean collapsible) {
        adapter.setCollapsible(collapsible);
    }

    private void finishLoadingWithAccounts(List<SecurityAccountModel> accounts){
        txtEmptyView.setText("You have no accounts setup.");
        // Cleared and refilled in place because the adapter reads this same list.
        secAccounts.clear();
        secAccounts.addAll(accounts);
        // Updates site visibility depending on user's hidden site ids
        List<Integer> cachedHiddenIds = preferences.getHiddenSiteIds();
        if (cachedHiddenIds.size() > 0) {
            for (SecurityAccountModel account : secAccounts) {
                // Iterates over a copy because matched ids are removed from cachedHiddenIds inside
                // the loop; removing from the list being iterated would throw
                // ConcurrentModificationException.
                List<Integer> tempIds = new ArrayList<>(cachedHiddenIds);

                for (Integer hiddenSiteId : tempIds) {
                    if (hiddenSiteId != null) {
                        for (AccountSiteModel siteModel : account.sites) {
                            if (siteModel.SiteId == hiddenSiteId) {
                                siteModel.visible = false;
                                // remove takes an Integer here, so it removes that id as a value
                                // rather than by index, and later accounts stop looking for it.
                                // break ends the search at the first matching site in this
                                // account.
                                cachedHiddenIds.remove(hiddenSiteId);
                                break;
                            }
                        }

                    }

                }
            }

        }


        updateAdapter();
        updateEditBtnEnabled();
    }

    /**
     * Counts the sites across all accounts, not the accounts themselves.
     */
    private int getTotalSiteCount() {
        int count = 0;
        for (SecurityAccountModel accountModel : secAccounts) {
            for (AccountSiteModel siteModel : accountModel.sites) {
                count++;
            }
        }
        return count;
    }

    private void updateEditBtnEnabled() {
        int totalSiteCount = getTotalSiteCount();
        // Two or more sites in total color the tool as enabled. For example, one account with one
        // site leaves it disabled, while two accounts with one site each enable it.
        if (totalSiteCount > 1) {
            updateEditButton(EDIT, true);
        } else {
            updateEditButton(EDIT, false);
        }
    }

    /**
     * The enabled flag only picks the tool's color; the click handler is attached either way.
     */
    private void updateEditButton(String title, boolean enabled) {
        // The tint of the other tools, on the white toolbar.
        int color = enabled ? config.navigationTintColor : NOConfig.get(getActivity()).disabledButtonColor;

        // Each call replaces editButton with a new tool and then rebuilds the toolbar so that the
        // new tool appears.
        editButton = new TBTool(TBOptions.ToolType.TextBtn,
                title,
                color,
                view -> {
                    // editing is flipped after the branch, so the test here looks at the mode
                    // being left.
                    if (!editing) {
                        updateEditButton(DONE, true);
                        toggleBottomToolbar(true);
                        makeAllSitesVisible();
                        updateListView(true);
                    } else {
                        updateEditButton(EDIT, true);
                        toggleBottomToolbar(false);
                        updateVisibleSites();
                        // Back to the list as it opened, where a tap on a site chooses it.
                        updateListView(true);
                    }

                    editing = !editing;
                });
        setupActionBar();
    }

    public Integer getDefaultSiteId() {
        return defaultSiteId;
    }

    public void setDefaultSiteId(Integer defaultSiteId) {
        this.defaultSiteId = defaultSiteId;
    }

    @Override
    public void infoButtonWasClicked() {}

    private void updateAdapter() {
        if (lvAccounts.getExpandableListAdapter() != null) {
            ((SiteProfilesExpandableListViewAdapter) lvAccounts.getExpandableListAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * A default site saved in preferences takes priority and is copied into NOUtil.defaultSite.
     * Only when none is saved does the given site become the default, both here and in
     * preferences.
     */
    private void presetDefaultSite(AccountSiteModel site){
        NOUtil.defaultSite = preferences.getDefaultSite(); //Can be null
        if(NOUtil.defaultSite == null){
            setDefaultSiteId(site.SiteId);
            preferences.setDefaultSite(site);
        } else {
            setDefaultSiteId(NOUtil.defaultSite.SiteId);
        }
    }

    /**
     * Let's us know if a back button has been pressed.. we can handle this if we want.  By default
     * the back button will navigate to the previous fragment in the backstack.
     * @return  flag to determine if the backpressed event has been handled or not.  True = not passed to controller.
     */
    @Override
    public Boolean onBackPressed() {

        // Both branches return true, so the back press never reaches the controller. Without a
        // current site the user stays here and sees a toast; otherwise backAction navigates.
        if (preferences.getCurrentSite() == null){
            Toast.makeText(getActivity(), "You must select a site to continue.", Toast.LENGTH_LONG).show();
            return true;
        } else {
            backAction.callback(null);
            return true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setupActionBar();

        // shows the welcome overlay if it hasn't been seen yet
        if (!preferences.getWelcomeOverlaySeen()){
            // Until the overlay is marked seen, checkNotifyMeFeatureModalShown runs from the
            // overlay's continue action instead of right away.
            CongratsOverlayFragment overlay = new CongratsOverlayFragment();
            overlay.continueAction = o -> ((NOActivity) getActivity()).checkNotifyMeFeatureModalShown();
            ((NOActivity) getActivity()).showOverlay(overlay);
        } else {
            ((NOActivity) getActivity()).checkNotifyMeFeatureModalShown();
        }

    }

    @Override
    public void setupActionBar() {
        // The left side always holds the menu tool bound to toggleNav. The right side holds the
        // notification tool, followed by Edit once that tool exists.
        int itemColor = config.navigationTintColor;
        List<TBTool> leftTools = new ArrayList<>();
        leftTools.add(new TBTool(TBOptions.ToolType.IconBtn, R.drawable.menu_button_icon, itemColor, toggleNav));
        // The edit tool is there once the accounts have loaded, after the notification tool.
        List<TBTool> rightTools = new ArrayList<>(Arrays.asList(getNotificationTool()));
        if (editButton != null && editButtonVisible) {
            rightTools.add(editButton);
        }
        if(delegate != null) {
            delegate.setupToolbar(new TBOptions(
                            leftTools,
                            rightTools,
                            new TBTitleOptions(config.navigationTextColor,
                                    Color.WHITE,
                                    getString(R.string.navigation_accounts),
                                    null),
                            new TBShadowOptions(true, config.baseShadowColor)
                    )
            );
        }
    }
}
