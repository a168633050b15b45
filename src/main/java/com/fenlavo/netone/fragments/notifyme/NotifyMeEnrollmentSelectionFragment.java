/*
 * Lists every site of the user's cached security accounts with its notification enrollment state,
 * and lets the user pull to refresh or go back. onCreateView builds the adapter over the
 * enrollmentItems list and loads the cached accounts. It then calls fetchData, which asks
 * NODataService for the enrollment links and rebuilds enrollmentItems in place by matching each
 * site's serial number against those links. Cells get this fragment through setupCell and can push
 * edits back through updateChildItem. On back, the enrollment links are fetched again to choose
 * between popping this screen and running the base back action.
 */
package com.fenlavo.netone.fragments.notifyme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.fenlavo.emoba.utils.EMColorUtils;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.NotifyMeAccountLink;
import com.fenlavo.netone.models.cells.EnrollmentItemModel;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NotifyMeEnrollmentSelectionFragment extends BaseNOFragment {

    @BindView(R.id.listView) StickyListHeadersListView listView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The adapter holds this same list instance, so it must only be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<ListItemModel> enrollmentItems = new ArrayList<>();
    private NotificationEnrollmentAdapter adapter;
    private List<SecurityAccountModel> accounts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        showActionBar(true);
        View v = inflater.inflate(R.layout.fragment_notification_enrollment_selection, container, false);
        v.setBackgroundColor(config.viewBackgroundColor);

        ButterKnife.bind(this, v);

        this.adapter = new NotificationEnrollmentAdapter(getActivity(), enrollmentItems);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(NOConfig.get(getActivity()).viewBackgroundColor));
        listView.setDividerHeight(EMDrawingUtils.dpToPx(getActivity(), 5));

        // Accounts are read once here, so a pull to refresh reloads enrollment links but not the
        // account list.
        accounts = NODataService.get(getActivity()).getCachedAccounts();

        fetchData(false);

        swipeRefreshLayout.setOnRefreshListener(() -> fetchData(true));

        return v;
    }

    /**
     * Pass true to call clearEnrollmentCache before the enrollment links are requested; false
     * requests them without clearing first.
     */
    public void fetchData(boolean refresh) {

        if (refresh) {
            NODataService.get(getActivity()).clearEnrollmentCache();
        }

        NODataService.get(getActivity()).getAccountsNotifyMeEnrollment(result -> {

            enrollmentItems.clear();
            List<NotifyMeAccountLink> accountEnrollment = (List<NotifyMeAccountLink>) result;

            // Makes one item per site per account, in account order, each marked by the first
            // enrollment link with the same serial number. For example, account A with sites s1
            // and s2, and a single active link for s2, gives s1 (not enrolled, inactive) and s2
            // (enrolled, active). Objects.equals lets two null serial numbers match.
            for (SecurityAccountModel model : accounts) {

                for (AccountSiteModel siteModel : model.sites) {

                    Optional<NotifyMeAccountLink> enrollmentLink = Stream.of(accountEnrollment).filter(value -> Objects.equals(value.serialNumber, siteModel.serialNumber)).findFirst();
                    boolean enrolled = enrollmentLink != null && enrollmentLink.isPresent();
                    boolean isActive = enrollmentLink != null && enrollmentLink.isPresent() && enrollmentLink.get().active;
                    enrollmentItems.add(new EnrollmentItemModel(model.CustomerNumber, siteModel.Name, siteModel.Address, siteModel, enrolled, isActive));
                }
            }

            // The refresh spinner is stopped after every rebuild, whether or not a pull started
            // it.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public Boolean onBackPressed() {

        NODataService.get(getActivity()).getAccountsNotifyMeEnrollment(result -> {

            List<NotifyMeAccountLink> accountsList = (List<NotifyMeAccountLink>) result;
            boolean hasActiveAccount = Stream.of(accountsList).filter(value -> value.active).findFirst().isPresent();

            if (accountsList.size() == 0 || !hasActiveAccount) {

                ((NotifyMyAlarmsFragment)parentFragmentDelegate).allowHomeNavigation = true;

                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
            else {
                backAction.callback(null);
            }

        });

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set up again on each resume, not only once in onCreateView.
        setupActionBar();
    }

    @Override
    public void setupActionBar() {

        if (delegate != null) {

            // The single left tool is a Back button that runs onBackPressed, and the right tool
            // list is empty.
            delegate.setupToolbar(new TBOptions(
                    Arrays.asList(
                            new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color),
                                    data -> onBackPressed()
                            )
                    ),
                    Arrays.asList(),
                    new TBTitleOptions(config.navigationTextColor, Color.WHITE, "Notification Enrollment", null),
                    new TBShadowOptions(true, config.baseShadowColor)
            ));
        }
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Copies the model into every item whose siteNo equals model.siteNo, so items with duplicate
     * site numbers all change. Each item is cast to EnrollmentItemModel, which holds because
     * fetchData adds only that type.
     */
    public void updateChildItem(EnrollmentItemModel model) {

        for (ListItemModel itemModel : enrollmentItems) {

            if (Objects.equals(((EnrollmentItemModel) itemModel).siteNo, model.siteNo)) {
                itemModel.update(model);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class, so it reads the fragment's config and context and passes the enclosing fragment
     * to each cell.
     */
    public class NotificationEnrollmentAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        private List<ListItemModel> items;
        private LayoutInflater inflater;

        public NotificationEnrollmentAdapter(Context context, List<ListItemModel> items) {

            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the list is rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            ListItemModel model = (ListItemModel) getItem(position);

            // Cell creation and binding are left to the model's setupCell. For a null item,
            // convertView is returned unchanged.
            if (model != null) {
                v = model.setupCell(context, v, parent, NotifyMeEnrollmentSelectionFragment.this);
            }

            return v;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {

            HeaderViewHolder holder;

            // Standard view holder pattern: the holder is made once per inflated header and then
            // reused through the view tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_header_notification, parent, false);
                holder = new HeaderViewHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            // Colors are set on every call, not only on inflate, because recycled headers may come
            // from another position.
            convertView.setBackgroundColor(config.assistanceColor);
            holder.text.setTextColor(EMColorUtils.changeAlpha(Color.WHITE, config.cellDetailsAlpha));
            holder.shadowView.setBaseColor(config.assistanceColor);
            holder.shadowView.drawColors();

            // String concatenation also turns a null siteNo into the text "null" instead of
            // throwing.
            String headerText = "" + ((EnrollmentItemModel) items.get(position)).siteNo;
            holder.text.setText(headerText);

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // The list groups consecutive rows that share this id under one header.
            return ((EnrollmentItemModel) items.get(position)).getId();
        }

        class HeaderViewHolder {
            TextView text;
            EMShadowGradient shadowView;

            public HeaderViewHolder(View v) {
                text = v.findViewById(R.id.txtLabel);
                shadowView = v.findViewById(R.id.shadowView);
            }
        }
    }
}
