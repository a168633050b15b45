/*
 * Hosts the main tabs: a non-swiping ViewPager fed by a SectionsPagerAdapter, joined to an
 * NOTabLayout only after the layout has been posted. A tab requested before the tab bar exists is
 * stored in pendingTab, with optional data, and applied when that deferred setup runs; with no
 * request, the first tab is selected. Tab and page changes make the active tab fragment rebuild
 * the action bar, and back presses are passed to that fragment when it handles them.
 * getToolbarOptions builds a toolbar with a drawer button, a notifications tool and a site-name
 * title whose taps open or close the account selection overlay, tracked in a static flag.
 */
package com.fenlavo.netone.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.delegates.HandledOnBackPressedListener;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.NoSwipeViewPager;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.fragments.overlays.AccountsSelectionOverlay;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.widgets.FontTextView;
import com.fenlavo.netone.widgets.tabbar.NOTabLayout;
import com.fenlavo.netone.widgets.tabbar.SectionsPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class MainTabControllerFragment extends BaseNOFragment {

    /**
     * The flag is static, so it is shared by all instances and outlives view recreation; a tab
     * switch or the overlay's close callback resets it.
     */
    private static boolean showingAccountSelectionOverlay = false;

    @BindView(R.id.containerViewPager)
    NoSwipeViewPager containerViewPager;

    @BindView(R.id.tabLayout)
    NOTabLayout tabLayout;

    /**
     * The pending tab is read only inside the posted runnable in setupTabs, so it takes effect
     * only if it is set before that runnable runs.
     */
    private NOAppState.TabValue pendingTab;
    private Object[] pendingTabData;

    private SectionsPagerAdapter mSectionsPagerAdapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        showActionBar(true);

        View v = inflater.inflate(R.layout.fragment_tab_controller, container, false);
        // Binding has to come before setupTabs, because setupTabs uses both bound views.
        ButterKnife.bind(this, v);

        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the tab
        // content.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setupTabs();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupTabs() {

        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), this);

        // Set up the ViewPager with the sections adapter.
        containerViewPager.setAdapter(mSectionsPagerAdapter);

        // Wiring the tab bar is posted until after layout; before this runnable runs, getTabAt
        // returns null, and changeActiveTab stores the tab as pending.
        tabLayout.post(() -> {
            tabLayout.setupWithViewPager(containerViewPager);
            tabLayout.setTabsFromPagerAdapter(mSectionsPagerAdapter);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Returns null while no tab is selected, so it is checked before it is used.
                    if (getActiveTabFragment() != null) {
                        getActiveTabFragment().setupActionBar();
                    }

                    // Switching tabs pops the fragments stacked on top of the tab content, the
                    // account overlay included.
                    getActivity().getFragmentManager().popBackStack(MainTabControllerFragment.class.getSimpleName(), 0);
                    // Resetting the flag here keeps it in step with the popped overlay, so the
                    // next title tap opens the overlay instead of popping the back stack.
                    showingAccountSelectionOverlay = false;

                    // Each tab's custom view is kept in its tag, and updateSelectedTab restyles
                    // that view.
                    tabLayout.updateSelectedTab((View) tab.getTag(), true);

                    NOActivity.pressedBackOnce = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tabLayout.updateSelectedTab((View) tab.getTag(), false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    tabLayout.updateSelectedTab((View) tab.getTag(), true);
                }
            });

            // The pending tab is selected first, and only then is its data injected into the
            // matching tab fragment.
            if (pendingTab != null) {
                changeActiveTab(pendingTab);

                if (pendingTabData != null) {
                    NOBaseTabFragment fragment = getTabFragmentByTabValue(pendingTab);
                    fragment.injectPendingTabData(pendingTabData);
                }

                // Both fields are cleared so that a later run of setup does not apply the same
                // request again.
                pendingTab = null;
                pendingTabData = null;
            } else {
                // With no pending tab, the first tab is selected and its view is marked as
                // selected directly.
                if (tabLayout.getTabAt(0) != null) {
                    tabLayout.getTabAt(0).select();
                    tabLayout.updateSelectedTab((View) tabLayout.getTabAt(0).getTag(), true);
                }
            }

            if (getActiveTabFragment() != null) {
                getActiveTabFragment().setupActionBar();
            }

            ((NOActivity) delegate).getRouter().fireRouteChange();
        });

        // Page changes, including ones caused by selecting a tab, also rebuild the action bar for
        // the new page.
        containerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (getActiveTabFragment() != null)
                    getActiveTabFragment().setupActionBar();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void changeActiveTab(NOAppState.TabValue tab) {

        // The tab index is the enum ordinal, so the order of the TabValue constants must match the
        // adapter's page order; the third constant maps to page 2.
        int tabIndex = tab.ordinal();

        if (tabIndex != tabLayout.getSelectedTabPosition()) {

            if (tabLayout.getTabAt(tabIndex) != null) {
                tabLayout.getTabAt(tabIndex).select();
            } else {
                // A missing tab means the tab bar is not set up yet, so the request is deferred to
                // the posted setup.
                pendingTab = tab;
            }
        }
    }

    public BaseNOFragment getActiveTabFragment() {

        if (tabLayout != null && tabLayout.getSelectedTabPosition() != -1) {
            // The adapter's instantiateItem is used to look up the fragment at the selected
            // position.
            return (BaseNOFragment) mSectionsPagerAdapter.instantiateItem(containerViewPager, tabLayout.getSelectedTabPosition());
        }

        return null;
    }

    public NOBaseTabFragment getTabFragmentByTabValue(NOAppState.TabValue tab) {

        // The guard only checks that some tab is selected; the fragment returned belongs to the
        // requested tab's ordinal, not to the selected tab.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != -1) {
            return (NOBaseTabFragment) mSectionsPagerAdapter.instantiateItem(containerViewPager, tab.ordinal());
        }

        return null;
    }

    @Override
    public Boolean onBackPressed() {
        BaseNOFragment activeTabFragment = getActiveTabFragment();

        // Only an active fragment that implements HandledOnBackPressedListener receives the back
        // press; in every other case false is returned.
        if (activeTabFragment instanceof HandledOnBackPressedListener) {
            return activeTabFragment.onBackPressed();
        }
        return false;
    }

    public TBOptions getToolbarOptions(Preferences preferences) {

        // The navigation tint color is used for the menu icon and for the title options.
        int color = config.navigationTintColor;

        TBTool notificationsButton = getNotificationTool();

        // With no current site, the title shows an empty string.
        String currentSiteName = "";

        AccountSiteModel currentSite = preferences.getCurrentSite();
        if (currentSite != null)
            currentSiteName = currentSite.Name;

        View navigationTitleView = View.inflate(getActivity(), R.layout.toolbar_custom_header_view, null);
        FontTextView navigationTitle = navigationTitleView.findViewById(R.id.txtNavTitle);
        FontTextView navigationDropdown = navigationTitleView.findViewById(R.id.txtNavDropdown);

        navigationTitle.setText(currentSiteName);

        List<TBTool> leftTools = Arrays.asList(
                new TBTool(
                        TBOptions.ToolType.IconBtn,
                        R.drawable.menu_button_icon,
                        color,
                        (v) -> {
                            if (delegate != null) delegate.toggleNavigationDrawer(true);
                        }));

        List<TBTool> rightTools = Arrays.asList(notificationsButton);

        TBTitleOptions titleOptions =
                new TBTitleOptions(color, Color.WHITE, navigationTitleView, (v) -> {
                    // The static flag decides whether a title tap opens the overlay or pops it.
                    if (!showingAccountSelectionOverlay) {

                        AccountsSelectionOverlay fragment = new AccountsSelectionOverlay();
                        // The overlay reports its open state; on close, the back action runs, then
                        // the active tab rebuilds its action bar and refreshes if it is
                        // refreshable.
                        fragment.setOpenCloseDelegate((overlayIsShowing) -> {
                            showingAccountSelectionOverlay = overlayIsShowing;

                            if (!overlayIsShowing) {
                                backAction.callback(null);
                            }

                            getActiveTabFragment().setupActionBar();

                            if (getActiveTabFragment() instanceof RefreshableListener) {
                                ((RefreshableListener) getActiveTabFragment()).onRefresh();
                            }

                        });

                        delegate.requestFragmentChange(fragment, AnimationType.Fade, true);
                        // The flag is set right after the change is requested, without waiting for
                        // the overlay to report that it is open.
                        showingAccountSelectionOverlay = true;
                    } else {

                        // A second tap pops the top back-stack entry, which is the overlay opened
                        // by the first tap.
                        getActivity().getFragmentManager().popBackStack();
                        showingAccountSelectionOverlay = false;
                    }
                });

        TBShadowOptions shadowOptions = new TBShadowOptions(true, config.baseShadowColor);

        return new TBOptions(leftTools, rightTools, titleOptions, shadowOptions);
    }

    /**
     * Old data is cleared so that it is not injected into a different tab.
     */
    public void setPendingTab(NOAppState.TabValue tab) {
        pendingTab = tab;
        pendingTabData = null;
    }

    /**
     * The varargs data reaches the tab fragment through injectPendingTabData once the deferred
     * setup selects the tab.
     */
    public void setPendingTab(NOAppState.TabValue tab, Object... tabData) {
        pendingTab = tab;
        pendingTabData = tabData;
    }
}
