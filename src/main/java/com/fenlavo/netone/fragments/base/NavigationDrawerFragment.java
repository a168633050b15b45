/*
 * Builds a side drawer with a fixed list of rows: accounts, settings, an optional notifications
 * row or a blank, a spacer, assistance and log off. A nested ArrayAdapter reuses row views through
 * a ViewHolder and draws a count badge on the notifications row. The hosting activity must
 * implement NavigationDrawerCallbacks; it is captured in onAttach and cleared in onDetach. Tapping
 * a row marks it checked, closes the drawer and reports the row position to that activity. setUp
 * must run before the drawer layout can be queried, closed or toggled, and updateNotificationCount
 * rebinds rows so badges show the current count.
 */
package com.fenlavo.netone.fragments.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Kept so updateNotificationCount can make the list rebind after the badge number changes.
     */
    private NavigationArrayAdapter adapter;

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks mCallbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * The drawer layout and its container view stay null until setUp runs, so every use except
     * toggleDrawer checks them first.
     */
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;


    public NavigationDrawerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, as a fragment view must be; the cast needs
        // the layout's root to be a LinearLayout.
        LinearLayout mDrawer = (LinearLayout) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.overlay_dark));

        mDrawerListView = mDrawer.findViewById(R.id.drawer_list);
        mDrawerListView.setOnItemClickListener(this);

        ImageView btnClose = mDrawer.findViewById(R.id.btnClose);
        // Closing goes through the host activity, so this fragment must live in an NOActivity or
        // the cast throws.
        btnClose.setOnClickListener(v -> {
            ((NOActivity) getActivity()).toggleNavigationDrawer(false);
        });

        // Row positions are what the callback reports: Accounts 0, User Settings 1, notifications
        // or blank 2, spacer 3, assistance 4, log off 5.
        List<NavigationItem> items = new ArrayList<NavigationItem>();
        items.add(new NavigationItem("Accounts", R.drawable.accounts_icon));
        items.add(new NavigationItem("User Settings", R.drawable.settings_icon));

        if (NOConfig.get(getActivity()).notifyMeEnabled) {
            // Only whether the count is non-null matters later; getView reads the live number from
            // NOAppState each bind, not this snapshot.
            items.add(new NavigationItem("Notifications", "(For all accounts)", R.drawable.icon_notification, NOAppState.getInstance().notificationBadgeNumber));
        } else {
            // The blank placeholder keeps later positions the same whether notifications are
            // enabled or not, so "Log off" is at position 5 either way.
            items.add(new NavigationItem("", -1));
        }

        // An icon id of -1 tells getView to skip setting any icon for this spacer row.
        items.add(new NavigationItem("", -1));
        items.add(new NavigationItem("Need assistance?", R.drawable.need_assistance_icon));
        items.add(new NavigationItem("Log off", R.drawable.logout_icon));

        adapter = new NavigationArrayAdapter(getActivity(), items);
        mDrawerListView.setAdapter(adapter);

        return mDrawer;
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp, since there is no layout to ask.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Needs the fragment attached, because the container view is looked up in the activity's
        // hierarchy.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped row in the list's choice state so it can show as selected.
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }

        // The drawer closes before the host is told, so the host reacts with the drawer already
        // closing.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }

        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting here makes a host without the interface fail at attach time rather than on
            // the first tap.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("NOActivity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a tap arriving after detach does not call into the old activity.
        mCallbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mDrawerLayout != null && isDrawerOpen()) {
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Only the btnClose menu id is handled; for any other item, false is returned so other
        // handlers can take it.
        if (item != null && item.getItemId() == R.id.btnClose) {
            toggleDrawer();
            handled = true;
        }

        return handled;
    }

    public void toggleDrawer() {
        // Works on the right-edge drawer and needs setUp to have supplied the layout.
        if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    public void updateNotificationCount() {
        // Rebinding runs getView for each visible row, which re-reads the badge number.
        adapter.notifyDataSetChanged();
    }

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    public class NavigationItem {
        public String title;
        public String subTitle;
        public int iconResId;
        /**
         * Boxed so null can mean "no badge on this row".
         */
        public Integer notificationCount;

        public NavigationItem(String title, int resId) {
            this(title, null, resId, null);
        }

        public NavigationItem(String title, String subTitle, int resId, Integer notificationCount) {
            this.title = title;
            this.subTitle = subTitle;
            this.iconResId = resId;
            this.notificationCount = notificationCount;
        }
    }

    public class NavigationArrayAdapter extends ArrayAdapter<NavigationItem> {

        private final Context context;
        /**
         * The same list object goes to the superclass, so items.get(position) matches the
         * adapter's own items.
         */
        private final List<NavigationItem> items;

        public NavigationArrayAdapter(Context context, List<NavigationItem> listItems) {
            super(context, R.layout.item_navigation_list, listItems);
            this.context = context;
            this.items = listItems;
        }

        public class ViewHolder {

            public TextView txtTitle;
            public TextView txtSubTitle;
            public ImageView ivNavIcon;

            public ViewHolder(View view) {
                this.txtTitle = view.findViewById(R.id.txtNavTitle);
                this.txtSubTitle = view.findViewById(R.id.txtNavSubTitle);
                this.ivNavIcon = view.findViewById(R.id.ivNavIcon);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get rowView from inflater

            View v = convertView;
            ViewHolder holder;

            // A new row is inflated only when there is no recycled view; its holder is stored in
            // the tag so later binds skip the view lookups.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_navigation_list, parent, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            NavigationItem model = items.get(position);
            // The bold font is applied on every bind, so recycled rows always get it.
            FontUtils.setTypeface(holder.txtTitle, NOConfig.get(getActivity()).boldFontFamily);
            holder.txtTitle.setText(model.title);
            if (model.subTitle != null) {
                holder.txtSubTitle.setText(model.subTitle);
            } else {
                // A row without a subtitle hides that text view instead of showing empty text.
                holder.txtSubTitle.setVisibility(View.GONE);
            }

            // The -1 marker from blank rows skips setting a background icon.
            if (model.iconResId != -1)
                holder.ivNavIcon.setBackgroundResource(model.iconResId);

            // A badge appears only on a row that carries a count, and only while the badge number
            // is above zero. The badge of an earlier bind goes first, so badges don't stack.
            ViewGroup iconContainer = (ViewGroup) holder.ivNavIcon.getParent();
            // Removes every child after index 0, the icon. A row holding icon plus badge has 2
            // children, so removeViews(1, 1) leaves just the icon; an icon-only row removes 0.
            iconContainer.removeViews(1, iconContainer.getChildCount() - 1);
            if (model.notificationCount != null && NOAppState.getInstance().notificationBadgeNumber > 0) {
                FrameLayout ivContainer = (FrameLayout) holder.ivNavIcon.getParent();
                if (NOAppState.getInstance().notificationBadgeNumber > 0) {
                    // Inflated with no parent, so its layout parameters are set explicitly below.
                    View notificationBadge = getActivity().getLayoutInflater().inflate(R.layout.item_notification_badge, null);
                    TextView txtBadgeNumber = notificationBadge.findViewById(R.id.txtBadgeNumber);
                    txtBadgeNumber.setTextColor(Color.WHITE);
                    txtBadgeNumber.setText(String.valueOf(NOAppState.getInstance().notificationBadgeNumber));
                    LinearLayout circleContainer = notificationBadge.findViewById(R.id.circleContainer);
                    LayerDrawable drawable = (LayerDrawable) circleContainer.getBackground();

                    // Red fill with a 1dp stroke in the same dark overlay color used as the drawer
                    // background.
                    EMDrawingUtils.setDrawableLayerColor(drawable, R.id.circle, ContextCompat.getColor(getActivity(), R.color.red_notification));
                    EMDrawingUtils.setDrawableLayerStroke(drawable, R.id.circle, EMDrawingUtils.dpToPx(getActivity(), 1), ContextCompat.getColor(getActivity(), R.color.overlay_dark));

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The badge sits at the icon's top right, inset 6dp on each side.
                    lp.gravity = Gravity.TOP | Gravity.RIGHT;
                    lp.rightMargin = EMDrawingUtils.dpToPx(getActivity(), 6);
                    lp.topMargin = EMDrawingUtils.dpToPx(getActivity(), 6);
                    notificationBadge.setLayoutParams(lp);
                    // Inserted at index 1, right after the icon, so the next bind's removeViews(1,
                    // ...) removes it.
                    ivContainer.addView(notificationBadge, 1);
                }
            }

            return v;
        }

        /**
         * Builds a larger badge that is not attached to anything, filled with the configured badge
         * color and centered vertically in a FrameLayout parent.
         */
        public View createBadgeView() {
            View notificationBadge = getActivity().getLayoutInflater().inflate(R.layout.item_notification_badge_lg, null);
            TextView txtBadgeNumber = notificationBadge.findViewById(R.id.txtBadgeNumber);
            txtBadgeNumber.setTextColor(Color.WHITE);
            txtBadgeNumber.setText(String.valueOf(NOAppState.getInstance().notificationBadgeNumber));
            LinearLayout circleContainer = notificationBadge.findViewById(R.id.circleContainer);
            LayerDrawable drawable = (LayerDrawable) circleContainer.getBackground();

            EMDrawingUtils.setDrawableLayerColor(drawable, R.id.circle, NOConfig.get(getContext()).notificationsBadgeColor);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            notificationBadge.setLayoutParams(lp);
            return notificationBadge;
        }
    }
}
