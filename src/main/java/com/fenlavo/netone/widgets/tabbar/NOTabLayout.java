/*
 * Replaces the pager-driven tabs of a support TabLayout with a fixed set of custom icon-and-label
 * views. setTabsFromPagerAdapter clears existing tabs and builds one custom tab per adapter page,
 * using getPageTabView to pick the label and icon by position. Each tab view starts in the
 * unselected colour, and updateSelectedTab recolours a given view's text and icon for the selected
 * or unselected state.
 */
package com.fenlavo.netone.widgets.tabbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;

/**
 * Wrapper for TabLayout.
 */

public class NOTabLayout extends TabLayout {

    public NOTabLayout(Context context) {
        super(context);
    }

    public NOTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NOTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        // Clearing first stops repeated calls from stacking duplicate tabs.
        this.removeAllTabs();
        int count = adapter.getCount();
        for(int i = 0; i<count; i++) {
            View view = getPageTabView(i);
            final TabLayout.Tab newTab = newTab();
            // The custom view is also stored as the tab's tag so it can be passed to
            // updateSelectedTab.
            newTab.setCustomView(view).setTag(view);
            addTab(newTab);
        }
    }

    /**
     * Load view from xml depending on the position.
     * @param position int
     * @return View
     */
    public View getPageTabView(int position) {
        // Positions outside 0 to 4 fall through the switch and return null, which leaves that tab
        // without a custom view.
        View view = null;
        switch (position) {
            case 0 :
                // These labels follow the same position order as SectionsPagerAdapter's fragments,
                // so position 3, "Support", pairs with RequestActivityFragment.
                view = createTabView("Dashboard", R.drawable.tab_home_icon);
                break;
            case 1 :
                view = createTabView("Bill Pay", R.drawable.tab_bill_pay_icon);
                break;
            case 2 :
                view = createTabView("System Info", R.drawable.tab_system_info);
                break;
            case 3 :
                view = createTabView("Support", R.drawable.tab_support_icon);
                break;
            case 4 :
                view = createTabView("Resources", R.drawable.tab_resources_icon);
                break;

        }
        return view;
    }

    private View createTabView(String text, int iconId) {
        // Inflated with no parent; the tab attaches it when it is set as the custom view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.no_tab_layout, null);
        TextView tv = view.findViewById(R.id.textView);
        tv.setText(text);
        tv.setTextColor(getContext().getResources().getColor(R.color.no_tab_unselected));
        ImageView iv = view.findViewById(R.id.imageView);
        // The icon is tinted with the same unselected colour as the text, so a new tab starts
        // fully unselected.
        iv.setColorFilter(getContext().getResources().getColor(R.color.no_tab_unselected));
        iv.setImageResource(iconId);
        return view;
    }

    public View updateSelectedTab(View view, boolean isSelected) {
        if (view != null) {
            int colorToSet;
            if (isSelected) {
                // The selected colour comes from NOConfig's buttonColor, while the unselected
                // colour is a fixed resource.
                colorToSet = NOConfig.get(getContext()).buttonColor;
            } else {
                colorToSet = getResources().getColor(R.color.no_tab_unselected);
            }
            TextView tv = view.findViewById(R.id.textView);
            tv.setTextColor(colorToSet);
            ImageView iv = view.findViewById(R.id.imageView);
            iv.setColorFilter(colorToSet);
        }
        // A null view is returned unchanged without any recolouring.
        return view;
    }
}
