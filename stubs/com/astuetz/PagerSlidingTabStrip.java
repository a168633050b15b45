// Replacement for the PagerSlidingTabStrip the app used (com.astuetz, with separate selected and
// unselected text colours and a public updateTabStyles), which no registry here serves in that
// form. Only the members the app calls; the design library's TabLayout does the work: one tab per
// pager page titled with the adapter's page title, an indicator under the selected tab, and
// re-built tabs whenever the adapter's data changes.
package com.astuetz;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends TabLayout {

    private boolean allCaps;
    private int tabBackgroundResId;
    private int selectedTextColor;
    private int unselectedTextColor;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Makes one tab per page of the pager's adapter and follows the pager.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        setupWithViewPager(pager);
        if (pageChangeListener != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * The listener told of the pager's page events (in place of any earlier one).
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pager != null) {
            if (pageChangeListener != null) pager.removeOnPageChangeListener(pageChangeListener);
            if (listener != null) pager.addOnPageChangeListener(listener);
        }
        pageChangeListener = listener;
    }

    /**
     * true: tabs share the width equally; false: tabs take their text's width and scroll.
     */
    public void setShouldExpand(boolean shouldExpand) {
        setTabMode(shouldExpand ? MODE_FIXED : MODE_SCROLLABLE);
        setTabGravity(shouldExpand ? GRAVITY_FILL : GRAVITY_CENTER);
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        updateTabStyles();
    }

    /**
     * The colour of the selected tab's text.
     */
    public void setTextColor(int color) {
        selectedTextColor = color;
        setTabTextColors(unselectedTextColor, selectedTextColor);
    }

    /**
     * The colour of the other tabs' text.
     */
    public void setUnselectedTabTextColor(int color) {
        unselectedTextColor = color;
        setTabTextColors(unselectedTextColor, selectedTextColor);
    }

    public void setIndicatorColor(int color) {
        setSelectedTabIndicatorColor(color);
    }

    public void setIndicatorHeight(int heightPx) {
        setSelectedTabIndicatorHeight(heightPx);
    }

    /**
     * A 1dp line of this colour between neighbouring tabs.
     */
    public void setDividerColor(int color) {
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(color);
        divider.setSize(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), 1);
        LinearLayout strip = (LinearLayout) getChildAt(0);
        strip.setDividerDrawable(divider);
        strip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * The background drawable of every tab.
     */
    public void setTabBackground(int resId) {
        tabBackgroundResId = resId;
        updateTabStyles();
    }

    /**
     * Applies the tab background and capitals to every tab; tabs made later get them too.
     */
    public void updateTabStyles() {
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            styleTab(strip.getChildAt(i));
        }
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        styleTab(((ViewGroup) getChildAt(0)).getChildAt(position));
    }

    private void styleTab(View tabView) {
        if (tabBackgroundResId != 0) {
            tabView.setBackgroundResource(tabBackgroundResId);
        }
        ViewGroup tab = (ViewGroup) tabView;
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof TextView) {
                ((TextView) tab.getChildAt(i)).setAllCaps(allCaps);
            }
        }
    }
}
