/*
 * A TabLayout whose tabs are custom views built from a static list of EMTabViewModel entries, one
 * per pager page. setupWithViewPager lets the base class attach the pager, then rebuilds every
 * tab. Each tab view comes from the delegate when one is set, otherwise from the tab item layout.
 * The tab list and the layout id are static, so they are shared by every instance and must be set
 * before a pager is attached.
 */
package com.fenlavo.emoba.widgets.tabcontroller;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavo.emoba.R;

import java.util.List;

public class EMTabLayout extends TabLayout {

    public static class EMTabViewModel {
        public String label;

        @DrawableRes
        public int iconResId;

        public EMTabViewModel(String label, @DrawableRes int iconResId) {
            this.label = label;
            this.iconResId = iconResId;
        }
    }

    public interface TabViewCreationDelegate {
        View createTabView(Context context, String label, int iconResId);
    }

    /**
     * When set, it builds every tab view, and the default layout is not used.
     */
    public TabViewCreationDelegate delegate;


    private static int tabItemLayoutResId = R.layout.tab_layout;
    /**
     * Must hold at least as many entries as the adapter has pages, because tab i reads entry i.
     */
    private static List<EMTabViewModel> tabViewList;

    public EMTabLayout(Context context) {
        super(context);
    }

    public EMTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EMTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tabs are rebuilt from scratch, and the adapter's count decides how many. With 3 pages,
     * entries 0 to 2 of tabViewList are read.
     */
    @Override
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        this.removeAllTabs();
        Log.d("pos",adapter.getCount() + ":");

        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            View v = getPageTabView(i);

            Tab tab = this.newTab();
            tab.setCustomView(v);
            // The tab's tag holds the same custom view, so it can be reached from the Tab.
            tab.setTag(v);

            this.addTab(tab);
        }
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        // The base call links the pager and tab selection. The tabs it made are then removed and
        // replaced by the custom ones.
        super.setupWithViewPager(viewPager);
        setTabsFromPagerAdapter(viewPager.getAdapter());
    }

    public View getPageTabView(int position) {

        Log.d("pos",position + ":");
        View view = null;
        // A null model entry yields a null view.
        EMTabViewModel tabViewModel = tabViewList.get(position);
        if (tabViewModel != null) {
            // The delegate gets the label and icon id as plain values, not the model.
            view = delegate != null ? delegate.createTabView(this.getContext(), tabViewModel.label, tabViewModel.iconResId)
                    : createDefaultTabView(tabViewModel);
        }

        return view;
    }

    /**
     * Without a delegate, a tab is the tab item layout with the model's label and icon in its
     * tabLabel and tabIcon views.
     */
    private View createDefaultTabView(EMTabViewModel model) {
        View view = LayoutInflater.from(getContext()).inflate(tabItemLayoutResId, this, false);
        ((TextView) view.findViewById(R.id.tabLabel)).setText(model.label);
        ((ImageView) view.findViewById(R.id.tabIcon)).setImageResource(model.iconResId);
        return view;
    }

    public static void setTabViewList(List<EMTabViewModel> tabViewList) {
        EMTabLayout.tabViewList = tabViewList;
    }

    public static List<EMTabViewModel> getTabViewList() {
        return tabViewList;
    }

    /**
     * Static, so it changes the layout for every EMTabLayout that builds default tabs afterwards.
     */
    public static void setTabItemLayoutResId(int tabItemLayoutResId) {
        EMTabLayout.tabItemLayoutResId = tabItemLayoutResId;
    }
}
