package com.fenlavo.emoba.fragments.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenlavo.emoba.services.EMFragManager;
import com.fenlavo.emoba.services.EMRouter;
import com.fenlavo.emoba.services.models.EMAppConfig;
import com.fenlavo.emoba.widgets.NoSwipeViewPager;
import com.fenlavo.emoba.widgets.tabcontroller.EMSectionsPagerAdapter;
import com.fenlavo.emoba.widgets.tabcontroller.EMTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that shows its sub fragments as tabs in a pager. By default the pages are the Tab
 * sub fragments of its app config entry, under an EMTabLayout (tabs from
 * EMTabLayout.setTabViewList); a subclass may build its own view and set viewPager instead. A tab
 * asked for before the pager exists is shown once it does.
 */
public class EMTabControllerFragment extends EMBaseFragment {
    protected ViewPager viewPager;
    private int pendingTabIdx = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        viewPager = new NoSwipeViewPager(getContext());
        viewPager.setId(View.generateViewId());
        layout.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        EMTabLayout tabLayout = new EMTabLayout(getContext());
        layout.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager.setAdapter(new EMSectionsPagerAdapter(getChildFragmentManager(), this, createTabPages()));
        tabLayout.setupWithViewPager(viewPager);
        return layout;
    }

    private List<EMBaseFragment> createTabPages() {
        EMAppConfig config = EMFragManager.get(getActivity()).appConfig;
        List<EMBaseFragment> pages = new ArrayList<>();
        for (String name : getFragmentConfig().subFragments.get(EMAppConfig.ControllerType.Tab)) {
            try {
                pages.add((EMBaseFragment) Class.forName(config.fragments.get(name).getFragmentPath()).newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the tab " + name, e);
            }
        }
        return pages;
    }

    /**
     * On screen, a first route variable naming the route of a Tab sub fragment switches to it.
     */
    @Override
    public void setRouteVars(List<EMRouter.RouteSegmentModel.RouteVar> vars) {
        super.setRouteVars(vars);
        if (isAdded() && vars != null && !vars.isEmpty()) {
            setPendingTabIdx(EMFragManager.get(getActivity()).appConfig.findTabPosForRoute(this, vars.get(0).variableValue));
        }
    }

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
