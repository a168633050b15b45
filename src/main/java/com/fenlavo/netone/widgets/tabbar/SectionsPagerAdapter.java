/*
 * Supplies the five main section fragments to a pager by position, creating a new fragment each
 * time getItem is called. Each fragment gets the controlling fragment as its
 * parentFragmentDelegate, and the most recently built one is recorded in currFragment. Both
 * references are static, so they are shared by every instance of the adapter.
 */
package com.fenlavo.netone.widgets.tabbar;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.bill_pay.BillPayActivityFragment;
import com.fenlavo.netone.fragments.dashboard.DashboardActivityFragment;
import com.fenlavo.netone.fragments.requests.RequestActivityFragment;
import com.fenlavo.netone.fragments.resource_library.ResourceActivityFragment;
import com.fenlavo.netone.fragments.systems.SystemsActivityFragment;

/**
 * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the last fragment returned by getItem, which need not be the page on screen when
     * neighbouring pages are built in advance.
     */
    private static EMTabFragmentInterface currFragment;
    /**
     * Static, so constructing another adapter replaces the delegate used by every instance.
     */
    private static BaseNOFragment parentTabFragmentDelegate;
    /**
     * Must match the number of cases in getItem, otherwise some positions would return null.
     */
    private static final int NUM_TAB_PAGES = 5;

    public SectionsPagerAdapter(FragmentManager fm, MainTabControllerFragment fragment) {
        super(fm);
        // Stored as a BaseNOFragment, so every fragment built afterwards receives this controller
        // as its delegate.
        parentTabFragmentDelegate = fragment;
    }


    @Override
    public Fragment getItem(int position) {

        // Stays null for any position outside 0 to 4.
        Fragment fragment = null;

        // Position order matches the tab labels built by NOTabLayout.getPageTabView.
        switch (position) {
            case 0 :
                fragment = new DashboardActivityFragment();
                break;
            case 1 :
                fragment = new BillPayActivityFragment();
                break;
            case 2 :
                fragment = new SystemsActivityFragment();
                break;
            case 3 :
                fragment = new RequestActivityFragment();
                break;
            case 4 :
                fragment = new ResourceActivityFragment();
                break;
        }

        // If a fragment was assigned above...
        if (fragment != null) {

            // Set the parent fragment delegate
            if (parentTabFragmentDelegate != null) {
                ((BaseNOFragment) fragment).parentFragmentDelegate = parentTabFragmentDelegate;
            }
        }

        // Set the currently displayed fragment
        currFragment = (EMTabFragmentInterface) fragment;

        // Every created fragment must be both a BaseNOFragment and an EMTabFragmentInterface,
        // because getItem casts it to each type.
        return fragment;
    }

    @Override
    public int getCount() {
        // Show 5 total pages.
        return NUM_TAB_PAGES;
    }
}
