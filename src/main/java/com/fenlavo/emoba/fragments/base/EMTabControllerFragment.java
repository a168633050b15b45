package com.fenlavo.emoba.fragments.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A fragment that shows its sub fragments as tabs in a pager. The subclass builds the view and
 * sets viewPager; a tab asked for before the pager exists is shown once it does.
 */
public class EMTabControllerFragment extends EMBaseFragment {
    protected ViewPager viewPager;
    private int pendingTabIdx = -1;

    /**
     * @param idx the position within the controller's Tab sub fragments
     */
    public void setPendingTabIdx(int idx) {
        pendingTabIdx = idx;
        showPendingTab();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPendingTab();
    }

    private void showPendingTab() {
        if (pendingTabIdx >= 0 && viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(pendingTabIdx);
            pendingTabIdx = -1;
        }
    }
}
