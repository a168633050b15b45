/*
 * Lets the user pick which site a pending notification belongs to. onCreateView shows the pending
 * notification's title and message from NOAppState, then flattens the accounts cached by
 * NODataService into one list where each customer number string is followed by that account's
 * sites, and hands it to SitesAdapter. The adapter draws strings as header rows and sites as
 * tappable rows; tapping a site stores its SiteId as NOAppState's pending notification site, pops
 * the back stack, dismisses the alert delegate and fires the selection callback. The two setters
 * must be called before a tap for the alert and callback to be notified.
 */
package com.fenlavo.netone.fragments.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.comms.utils.FontUtils;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.AlertViewController;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiteSelectionFragment extends BaseNOFragment
{
    private FontTextView notificationTitle, notificationMessage;
    private ListView sitesListView;

    /**
     * Called with null once a site is tapped; may be left unset.
     */
    private Callback siteSelectedCallback;

    private SitesAdapter adapter;
    /**
     * Mixed list shared with the adapter: String entries are customer-number headers and
     * AccountSiteModel entries are selectable sites. The tap handler reads this field directly,
     * relying on it being the same list the adapter holds.
     */
    private List<Object> siteModels = new ArrayList<>();

    private AlertViewController alertFragmentDelegate;

    public SiteSelectionFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.modal_content_site_selection, container, false);

        notificationTitle = v.findViewById(R.id.notificationTitle);
        FontUtils.setupFont(getActivity(), notificationTitle, 16.0F);

        notificationMessage = v.findViewById(R.id.notificationMessage);
        FontUtils.setupFont(getActivity(), notificationMessage, 14.0F);

        // Without pending notification data the two labels keep whatever text the layout gives
        // them.
        if (NOAppState.getInstance().pendingNotificationData != null) {
            notificationTitle.setText(NOAppState.getInstance().pendingNotificationData.title);
            notificationMessage.setText(NOAppState.getInstance().pendingNotificationData.message);
        }

        sitesListView = v.findViewById(R.id.sitesListView);

        // reconstruct the display data into such a list, eg:
        //  ["customer 1", site 1, site 2, "customer 2", site 1, ...]

        // The accounts loaded at sign-in: the stored site cache is dropped once a default site is
        // chosen, which would leave a one-site user nothing to pick.
        List<SecurityAccountModel> accountModels = NODataService.get(getActivity()).getCachedAccounts();

        // A null or empty cache leaves siteModels empty, so the list shows nothing and a toast
        // tells the user; e.g. two accounts with 2 and 1 sites give ["A", s1, s2, "B", s3], five
        // rows.
        if (accountModels != null && accountModels.size() > 0) {
            for (SecurityAccountModel accountModel : accountModels) {

                siteModels.add(accountModel.CustomerNumber);
                siteModels.addAll(accountModel.sites);
            }
        } else {
            Log.d("BaseNOFragment", "onCreateView: No Sites");
            Toast.makeText(getActivity(), "No Sites Available", Toast.LENGTH_LONG).show();
        }

        adapter = new SitesAdapter(siteModels);
        sitesListView.setAdapter(adapter);

        LinearLayout mLayout = v.findViewById(R.id.background);
        mLayout.setBackgroundColor(NOConfig.get(getActivity()).viewBackgroundColor);

        return v;
    }

    public class SitesAdapter extends BaseAdapter
    {
        /**
         * Captured once when the adapter is built in onCreateView, so it holds the activity
         * attached at that moment.
         */
        private  final Context context = getActivity();
        private  List<Object> sites;

        public SitesAdapter(List<Object> sites)
        {
            this.sites = sites;
        }

        @Override
        public int getCount() {
            return sites.size();
        }

        @Override
        public Object getItem(int position) {
            return sites.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable identity; the id is just the position in the flat list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each branch below inflates a fresh row rather than reusing convertView, since header
            // and site rows use different layouts.
            View v = convertView;

            if (sites.get(position) instanceof AccountSiteModel) {

                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_site_basic, parent, false);

                v.setOnClickListener(v1 -> {

                    // The lambda captures position, so the site read here is the one drawn in this
                    // row as long as the list is unchanged.
                    NOAppState.getInstance().pendingNotificationSite = ((AccountSiteModel) siteModels.get(position)).SiteId;
                    // The fragment is removed before the alert is dismissed and the callback runs,
                    // so the callback sees the pending site already set.
                    getFragmentManager().popBackStack();
                    if (alertFragmentDelegate != null) {
                        alertFragmentDelegate.dismiss();
                    }
                    if (siteSelectedCallback != null) {
                        siteSelectedCallback.callback(null);
                    }
                });

                SiteCellHolder holder = new SiteCellHolder();

                holder.siteName = v.findViewById(R.id.siteNameText);
                holder.siteAddress = v.findViewById(R.id.siteAddressText);

                AccountSiteModel site = (AccountSiteModel)sites.get(position);
                holder.siteName.setText(site.Name);
                holder.siteAddress.setText(site.Address);

            } else if (sites.get(position) instanceof String) {

                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_site_list_header, parent, false);

                SiteHeaderHolder holder = new SiteHeaderHolder();

                holder.headerText = v.findViewById(R.id.headerText);

                String customerNumber = (String)sites.get(position);
                holder.headerText.setTextColor(getResources().getColor(R.color.white));
                holder.headerText.setText(customerNumber);
            }

            return v;
        }

        public class SiteCellHolder {
            public FontTextView siteName;
            public FontTextView siteAddress;

        }

        public class SiteHeaderHolder
        {
            public FontTextView headerText;
        }
    }

    public Callback getSiteSelectedCallback() {
        return siteSelectedCallback;
    }

    public void setSiteSelectedCallback(Callback siteSelectedCallback) {
        this.siteSelectedCallback = siteSelectedCallback;
    }

    public void setAlertFragmentDelegate(AlertViewController alertFragmentDelegate) {
        this.alertFragmentDelegate = alertFragmentDelegate;
    }

    /**
     * Rebuilds the toolbar each time the fragment resumes, including after returning from another
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        setupActionBar();
    }

    @Override
    public void setupActionBar() {

        // With no toolbar delegate attached the toolbar is left as is; otherwise it gets a Back
        // button wired to backAction, no right-side tools and the title "Select Site".
        if (delegate != null) {
            TBOptions options = new TBOptions(Arrays.asList(
                    new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), backAction)), // left side buttons
                    Arrays.asList(), // right side buttons
                    new TBTitleOptions(config.navigationTextColor, Color.WHITE, "Select Site", null)); // title options
            delegate.setupToolbar(options);
        }
    }
}
