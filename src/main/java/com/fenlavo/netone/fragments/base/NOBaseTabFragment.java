/*
 * Container fragment that shows a tab strip above a pager that cannot be swiped. Subclasses fill
 * the public tabs list, and the pager adapter reads its count, fragments and titles straight from
 * that list. onCreateView inflates and binds the views, creates the adapter only once and links
 * the strip to the pager. onViewCreated then refreshes styles and notifies the adapter, so tabs
 * should be filled before the view is created, or updateAdapter called afterwards. Selecting a
 * page reports its index to pageChangeListener and hides the keyboard, and each tab fragment gets
 * this container as its parentFragmentDelegate.
 */
package com.fenlavo.netone.fragments.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.NoSwipeViewPager;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.widgets.Tab;

import java.util.ArrayList;
import java.util.List;

public class NOBaseTabFragment extends BaseNOFragment
{
    /**
     * The adapter reads this list live; after changing it, call updateAdapter so the pager sees
     * the new count.
     */
    public List<Tab> tabs = new ArrayList<>();

    @BindView(R.id.tabsStrip) PagerSlidingTabStrip tabsStrip;
    @BindView(R.id.viewPager) NoSwipeViewPager viewPager;
    @BindView(R.id.extraContentContainerView) public LinearLayout extraContentContainerView;

    /**
     * Kept across view recreation: when onCreateView runs again, for example on return from the
     * back stack, the same adapter and child fragment manager are reused.
     */
    private SampleFragmentPagerAdapter adapter;

    /**
     * Receives the newly selected position as its argument.
     */
    public Callback pageChangeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Makes the status bar white with dark icons where the API level allows.
        showActionBar(true);

        View v = inflater.inflate(R.layout.fragment_base_tab_layout, container, false);

        v.setBackgroundColor(config.viewBackgroundColor);

        // Fills the three bound fields; they are null until this runs.
        ButterKnife.bind(this, v);

        if (adapter == null) {
            adapter = new SampleFragmentPagerAdapter(getChildFragmentManager());
        }

        viewPager.setAdapter(adapter);
        // Stops the pager's own state from being saved and restored with the parent view
        // hierarchy.
        viewPager.setSaveFromParentEnabled(false);

        tabsStrip.setAllCaps(false);
        tabsStrip.setShouldExpand(true);

        // links the tab strip to the pager.
        tabsStrip.setViewPager(viewPager);

        tabsStrip.setDividerColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        tabsStrip.setIndicatorColor(Color.WHITE);
        tabsStrip.setTextColor(Color.WHITE);
        tabsStrip.setUnselectedTabTextColor(ContextCompat.getColor(getActivity(), R.color.text_transparent));
        tabsStrip.setIndicatorHeight(EMDrawingUtils.dpToPx(getActivity(), 5));
        // override tabs background color with custom selector
        tabsStrip.setTabBackground(R.drawable.tab_bg);

        tabsStrip.setBackgroundColor(config.touchableControlBackground);

        tabsStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // callback to the viewcontroller using the callback
                if (pageChangeListener != null) {
                    pageChangeListener.callback(position);
                }

                // sets keyboard state to disappear when changing tabviews
                if (delegate != null) {
                    // The delegate is the host NOActivity, so the cast to Activity holds.
                    NOActivity.hideKeyboard((Activity) delegate);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView returns, so the bound views and the adapter exist here.
        this.tabsStrip.updateTabStyles();
        updateAdapter();
    }

    public void updateAdapter() {
        // adapter is created in onCreateView.
        if (adapter != null) {
            // Makes the pager read getCount again; FragmentStatePagerAdapter keeps pages it
            // already created, because its default item position means unchanged.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing by default; it is a hook for subclasses.
     */
    public void injectPendingTabData(Object[] data){}

    public BaseNOFragment getActiveTabFragment() {
        // instantiateItem returns the fragment already attached at that position, or calls getItem
        // to make one; every tab fragment must be a BaseNOFragment for the cast to hold.
        return viewPager.getCurrentItem() == -1 ? null : (BaseNOFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    public int getCurrentTabPosition() {
        return viewPager.getCurrentItem();
    }

    public void changeActiveTab(int position) {
        // Out-of-range positions are ignored. Example: with 3 tabs, position 3 does nothing.
        if (tabs.size() > position) {
            this.viewPager.setCurrentItem(position);
            // Refreshes the strip's selected and unselected text colors for the new tab.
            this.tabsStrip.updateTabStyles();
        }
    }

    public class SampleFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            ((BaseNOFragment) tabs.get(position).tabFragment).parentFragmentDelegate = NOBaseTabFragment.this;
            return tabs.get(position).tabFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The tab name becomes the label on the strip.
            return tabs.get(position).tabName;
        }

    }
}
