/*
 * Pages through a fixed list of EMBaseFragment instances. Before each page is handed back, the
 * given parent fragment is set on it as its parentFragmentDelegate.
 */
package com.fenlavo.emoba.widgets.tabcontroller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenlavo.emoba.fragments.base.EMBaseFragment;

import java.util.List;

public class EMSectionsPagerAdapter extends FragmentStatePagerAdapter {
    private EMBaseFragment parentFragment;
    private List<EMBaseFragment> fragmentList;

    public EMSectionsPagerAdapter(FragmentManager fm, EMBaseFragment parentFragment, List<EMBaseFragment> fragmentList) {
        super(fm);
        this.parentFragment = parentFragment;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The list holds the page instances themselves, so position must lie within it. A null
        // entry is returned as null.
        EMBaseFragment fragment = this.fragmentList.get(position);
        // The delegate is set on every getItem call, so a page recreated by the state adapter is
        // linked again.
        if (fragment != null && this.parentFragment != null) {
            fragment.parentFragmentDelegate = this.parentFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return this.fragmentList.size();
    }
}
