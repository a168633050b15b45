/*
 * Supplies an ExpandableListView with one group row per security account and one child row per
 * visible site, or a single message row when an account's sites failed to load. The collapsible
 * flag selects between two modes: a toggleable list whose site choice pops the back stack, or an
 * always-expanded list whose choice calls an open/close delegate. Each account's expanded field
 * holds its group state; toggling it and calling notifyDataSetChanged rebuilds the rows. Selecting
 * a site stores it in the fragment's preferences, and visibility toggles store hidden site ids
 * there.
 */
package com.fenlavo.netone.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.utils.EMTextUtils;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.overlays.AccountsSelectionOverlay;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.widgets.FontTextView;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

public class SiteProfilesExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Replaced by the constructor with the caller's list reference, so later edits to that list
     * show up after notifyDataSetChanged.
     */
    private List<SecurityAccountModel> secAccounts = new ArrayList<>();
    private BaseNOFragment fragment;
    /**
     * False by default; when true, group rows get an expand/collapse button and picking a site
     * pops the back stack instead of notifying openCloseDelegate.
     */
    private boolean collapsible = false;
    private String SITE_NO_LINK_WARNING_TEXT = "This location may have reduced functionality due to your alarm and billing accounts not being connected. Please contact customer service to have this issue resolved.";
    /**
     * Optional; viewSiteProfile consults it only in non-collapsible mode and skips it when null.
     */
    private AccountsSelectionOverlay.OpenCloseDelegate openCloseDelegate;

    private Context context;

    public SiteProfilesExpandableListViewAdapter(Context context, BaseNOFragment fragment, List<SecurityAccountModel> secAccounts) {
        this.context = context;
        this.secAccounts = secAccounts;
        this.fragment = fragment;
    }

    @Override
    public int getGroupCount() {
        return secAccounts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // There are three cases. A collapsed account gives 0 rows, an expanded but unloaded one
        // gives the 1 message row built in getChildView, and an expanded loaded one gives one row
        // per visible site (3 visible sites give 3 rows). An empty account list falls back to 1.
        int effectiveSites = 1;

        if (secAccounts.size() > 0) {
            SecurityAccountModel account = secAccounts.get(groupPosition);
            if (account.expanded) {
                return account.didLoadSites ? account.visibleSites().size() : 1;
            } else {
                return 0;
            }
        } else {
            return effectiveSites;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return secAccounts.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when there are no accounts; otherwise it indexes the account's visibleSites
        // list, so positions match those counted in getChildrenCount.
        return (secAccounts.size() > 0 ? (secAccounts.get(groupPosition).visibleSites().get(childPosition)) : null);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View v = convertView;

        GroupHolder holder;

        // Recycled rows reuse the GroupHolder stored as their tag, which avoids repeating the
        // findViewById lookups.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.item_group_account, parent, false);
            holder = new GroupHolder(v);
            v.setTag(holder);
        } else {
            holder = (GroupHolder) v.getTag();
        }

        final SecurityAccountModel account = (SecurityAccountModel) getGroup(groupPosition);
        // Fills the account number into the R.string.account_no format string.
        holder.accountText.setText(String.format(context.getString(R.string.account_no), account.CustomerNumber));
        holder.accountText.setTextColor(ContextCompat.getColor(fragment.context, R.color.text_transparent));

        // Row and shadow colors come from the fragment's config; drawColors redraws the gradient
        // after its base color changes.
        if(fragment != null) {
            v.setBackgroundColor(fragment.config.touchableControlBackground);
            holder.shadowView.setBaseColor(fragment.config.touchableControlBackground);
            holder.shadowView.drawColors();
        }

        // findViewById searches parent itself and its descendants, so this finds the list view
        // with id lvAccounts that hosts these rows.
        ExpandableListView accountListView = parent.findViewById(R.id.lvAccounts);

        // In collapsible mode the account's expanded field decides the state: the icon and the
        // list's own group state are set to match it on every bind.
        if (collapsible) {
            if (account.expanded) {
                holder.expandButton.setImageResource(R.drawable.collapse_icon);
                accountListView.expandGroup(groupPosition, true);
            } else {
                holder.expandButton.setImageResource(R.drawable.expand_icon);
                accountListView.collapseGroup(groupPosition);
            }

            // Flipping expanded and notifying makes the list rebind, so getGroupView syncs the
            // group state and getChildrenCount returns either 0 or the site rows.
            holder.expandButton.setOnClickListener(v1 -> {
                account.expanded = !account.expanded;
                notifyDataSetChanged();
            });
        } else {
            // Without collapsing, the button is hidden and the list is told to keep every group
            // expanded.
            holder.expandButton.setVisibility(View.GONE);
            accountListView.expandGroup(groupPosition, true);
        }
        return v;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View v = convertView;
        SecurityAccountModel account = (SecurityAccountModel) getGroup(groupPosition);

        // Loaded accounts show site rows; unloaded ones show a single message row, which uses a
        // different layout.
        if (account.didLoadSites) {

            ChildHolder holder;

            // A recycled view tagged EmptyHolder comes from the message layout, so it is inflated
            // anew rather than cast to ChildHolder.
            if (v == null || v.getTag() instanceof EmptyHolder) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_child_account, parent, false);
                holder = new ChildHolder(v, context);
                v.setTag(holder);
            } else {
                holder = (ChildHolder) v.getTag();
            }

            final AccountSiteModel site = (AccountSiteModel) getChild(groupPosition, childPosition);

            holder.arrowButton.setVisibility(View.VISIBLE);
            // Only unlinked sites get the warning icon; the else branch hides it because rows are
            // recycled across sites.
            if(site.getULinkType() == AccountSiteModel.SiteULinkType.Unlinked){

                holder.warningIcon.setVisibility(View.VISIBLE);
                int styleId = getStyleId();

                // A tooltip is built on each bind of this row, anchored below the warning icon,
                // with a 300 ms activation delay, the app's style and the fixed warning text. Its
                // close policy reacts to touches both inside and outside it.
                final Tooltip.TooltipView warningTooltip = Tooltip.make(context, new Tooltip.Builder(101)
                        .anchor(holder.warningIcon, Tooltip.Gravity.BOTTOM)
                        .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 0)
                        .activateDelay(300)
                        .withStyleId(styleId)
                        .text(SITE_NO_LINK_WARNING_TEXT)
                        .withArrow(true)
                        .withCallback(new Tooltip.Callback() {
                            @Override
                            public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean fromUser, boolean containsTouch) {
                            }

                            @Override
                            public void onTooltipFailed(Tooltip.TooltipView tooltipView) {
                            }

                            @Override
                            public void onTooltipShown(Tooltip.TooltipView tooltipView) {
                            }

                            @Override
                            public void onTooltipHidden(Tooltip.TooltipView tooltipView) {
                            }
                        })
                        .build());

                // The tooltip appears only when the icon is tapped; errors from show are printed
                // and otherwise swallowed, so the tap cannot crash the list.
                holder.warningIcon.setOnClickListener(view -> {
                    if (warningTooltip != null) {
                        try {
                            warningTooltip.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else {
                holder.warningIcon.setVisibility(View.GONE);
            }

            // The badge shows only for a positive alarm count: 3 active alarms display "3" on a
            // circle recolored with the configured badge color. A count of zero hides the badge,
            // so a recycled row loses any stale one.
            if (site.activeAlarmCounts.intValue() > 0) {
                holder.notificationBadge.setVisibility(View.VISIBLE);
                Drawable notificationsCircleDrawable = holder.circleContainer.getBackground();
                EMDrawingUtils.setDrawableLayerColor(notificationsCircleDrawable, R.id.circle, NOConfig.get(context).notificationsBadgeColor);
                TextView txtBadgeNumber = holder.notificationBadge.findViewById(R.id.txtBadgeNumber);
                txtBadgeNumber.setText(String.valueOf(site.activeAlarmCounts));
            }
            else {
                holder.notificationBadge.setVisibility(View.GONE);
            }

            // Both the whole row and the arrow open the site; the child is looked up again at
            // click time from the captured positions.
            v.setOnClickListener(v1 -> {
                viewSiteProfile((AccountSiteModel) getChild(groupPosition, childPosition));
            });

            holder.arrowButton.setOnClickListener(v1 -> {
                viewSiteProfile((AccountSiteModel) getChild(groupPosition, childPosition));
            });
            holder.siteText.setText(site.Name);
            // A null, zero or negative invoice amount shows "Paid"; any positive amount is
            // formatted as dollars by EMTextUtils.
            holder.txtSiteBalance.setText(site.InvoiceAmount != null && site.InvoiceAmount > 0 ? EMTextUtils.getDollarAmount(site.InvoiceAmount) : "Paid");
            holder.txtSiteBalance.setTextColor(NOConfig.get(context).buttonColor);

        } else {

            EmptyHolder holder;

            // Mirror of the check above: a recycled view tagged ChildHolder belongs to the site
            // layout, so the message layout is inflated instead.
            if (v == null || v.getTag() instanceof ChildHolder) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_empty, parent, false);
                holder = new EmptyHolder();
                holder.text = v.findViewById(R.id.text);
                v.setTag(holder);
            } else {
                holder = (EmptyHolder) v.getTag();
            }
            holder.text.setText("Unable to load sites for this account.");
        }
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public static class ChildHolder {
        public ImageButton arrowButton;
        public ImageButton warningIcon;
        public TextView siteText;
        public TextView txtSiteBalance;
        public LinearLayout notificationBadge;
        public LinearLayout circleContainer;

        public ChildHolder(View childView, Context context) {
            notificationBadge = childView.findViewById(R.id.notificationBadge);
            circleContainer = childView.findViewById(R.id.circleContainer);
            arrowButton = childView.findViewById(R.id.selectSiteButton);
            warningIcon = childView.findViewById(R.id.warningIcon);
            // The warning icon is tinted once, when the holder is created, with the configured
            // warning color.
            warningIcon.setColorFilter(NOConfig.get(context).warningColor);
            siteText = childView.findViewById(R.id.siteNameText);
            txtSiteBalance = childView.findViewById(R.id.txtSiteBalance);
        }
    }

    public static class GroupHolder {
        public ImageButton expandButton;
        public FontTextView accountText;
        public EMShadowGradient shadowView;

        public GroupHolder(View groupView) {
            expandButton = groupView.findViewById(R.id.expandAccountButton);
            accountText = groupView.findViewById(R.id.accountNumberText);
            shadowView = groupView.findViewById(R.id.shadowView);
        }
    }

    /**
     * Holder for the message row used when an account's sites did not load; its class also marks
     * which layout a recycled view carries.
     */
    public static class EmptyHolder {
        public TextView text;
    }


    /**
     * Picks the tooltip style by comparing the configured app name against three exact strings;
     * any other name gives -1.
     */
    private int getStyleId(){

        String appName = NOConfig.get(context).appName;
        if(appName.equals("My ADS")){
            return R.style.ADSTooltip;
        }
        else if(appName.equals("Doyle Connect")){
            return R.style.DoyleTooltip;
        }
        else if(appName.equals("PerMar Mobile")){
            return R.style.PerMarTooltip;
        }

        return -1;

    }


    /**
     * Saves the site as both the current and the default site in the fragment's preferences.
     * Collapsible mode then pops the fragment back stack; otherwise onOpenClose(false) goes to the
     * delegate if one is set. With neither, only the preferences change.
     */
    public void viewSiteProfile(AccountSiteModel site) {
        fragment.preferences.setCurrentSite(site);
        fragment.preferences.setDefaultSite(site);
        if (collapsible) {
            fragment.getActivity().getFragmentManager().popBackStack();
        } else if (openCloseDelegate != null) {
            openCloseDelegate.onOpenClose(false);
        }
    }

    /**
     * Counts sites across every account with this customer number: collapsible mode counts checked
     * sites and the other mode counts visible ones. Accounts that share a customer number add
     * their counts together.
     */
    private int getVisibleSiteCount(String customerNo) {

        int visibleSiteCount = 0;

        for (SecurityAccountModel account : secAccounts) {
            if (account.CustomerNumber.equals(customerNo)) {
                 for (AccountSiteModel siteModel : account.sites) {
                     if (collapsible) {
                         if (siteModel.checked) {
                             visibleSiteCount++;
                         }
                     } else {
                         if (siteModel.visible) {
                             visibleSiteCount++;
                         }
                     }
                 }
            }
        }
        return visibleSiteCount;
    }

    /**
     * Totals the sites of all accounts matching the customer number, ignoring the checked and
     * visible flags; gives 0 when none match.
     */
    private int getSiteCountForAccount(String customerNo) {

        int numSites = 0;

        for (SecurityAccountModel account : secAccounts) {
            if (account.CustomerNumber.equals(customerNo)) {
                for (AccountSiteModel site : account.sites) {
                    numSites ++;
                }
            }
        }

        return numSites;
    }

    /**
     * Checked removes the site's id from the stored hidden ids and unchecked adds it. site.visible
     * then mirrors the choice and the list is rebuilt.
     */
    public void siteToggleVisibility(AccountSiteModel site, boolean checked) {
        if (checked) {
            fragment.preferences.removeHiddenSiteId(site.SiteId);
        } else {
            fragment.preferences.addHiddenSiteId(site.SiteId);
        }

        site.visible = checked;
        notifyDataSetChanged();
    }

    public void setOpenCloseDelegate(AccountsSelectionOverlay.OpenCloseDelegate openCloseDelegate) {
        this.openCloseDelegate = openCloseDelegate;
    }
}
