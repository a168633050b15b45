/*
 * Shows a swipe-refreshable list of alarms that a spinner can filter by enrolled site. Entry 0 of
 * the spinner is "All Sites". When the view is created, the fragment first loads the enrollments,
 * optionally clearing the cache. If no active enrollment exists it redirects to enrollment
 * selection, unless allowHomeNavigation is set; otherwise it fills the spinner and fetches all
 * alarms. Each alarm fetch refills the list on the UI thread, links alarms to enrollments by
 * serial number and sorts them newest first. It then opens a pending alarm if one was requested.
 */
package com.fenlavo.netone.fragments.notifyme;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.adapters.BaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.adapters.BaseSpinnerAdapter;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.NotifyMeAccountLink;
import com.fenlavo.netone.models.cells.NotifyMeAlarmModel;
import com.fenlavo.netone.models.request.GetAlarmsReq;
import com.fenlavo.netone.models.response.FullAlarmModel;
import com.fenlavo.netone.widgets.FontButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NotifyMyAlarmsFragment extends BaseNOFragment {

    /**
     * Always the first spinner entry, so spinner position p > 0 maps to enrolledAccounts index p -
     * 1.
     */
    public static final String ALL_SITES = "All Sites";

    @BindView(R.id.emptyListViewText) EMTextView emptyListViewText;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.dropdownAccounts) Spinner dropdownAccounts;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btnManageNotifications) FontButton btnManageNotifications;

    private BaseArrayAdapter adapter;
    /**
     * Backing list of the list adapter, cleared and refilled in place; the click handler and
     * handlePendingAlarm cast every item to NotifyMeAlarmModel.
     */
    private List<ListItemModel> notifications = new ArrayList<>();

    private BaseSpinnerAdapter dropdownAdapter;
    private List<String> accountOptions = new ArrayList<>();
    /**
     * Kept in the same order as accountOptions minus its first entry; it is also handed to detail
     * fragments as the same list object.
     */
    private List<NotifyMeAccountLink> enrolledAccounts = new ArrayList<>();
    /**
     * Null means no site filter; swipe refresh reuses it so a refresh keeps the current selection.
     */
    private NotifyMeAccountLink linkFilter;

    /**
     * handlePendingAlarm acts only when both pending values are set; only the id is used to find
     * the alarm.
     */
    public Integer pendingAlarmId = null;
    public Integer pendingSerialNo = null;
    public boolean allowHomeNavigation = false; // skip opening the enrollment selection screen,
                                                // signals that we need to pop instead of adding
                                                // a new fragment.

    // flag that signals if the enrollment cache must be cleared upon entry in
    // NotifyMyAlarmsFragment
    public boolean refreshOnEntry = false;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showActionBar(true);
        View v = inflater.inflate(R.layout.fragment_notifications, container, false);
        v.setBackgroundColor(config.viewBackgroundColor);
        ButterKnife.bind(this, v);

        // widget config
        accountOptions = new ArrayList<>();
        accountOptions.add(ALL_SITES);
        NOConfig.setBackgroundColor(dropdownAccounts, Color.WHITE);
        dropdownAdapter = new BaseSpinnerAdapter(getActivity(), accountOptions);
        dropdownAccounts.setAdapter(dropdownAdapter);
        ((BaseSpinnerAdapter) dropdownAccounts.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropdownAccounts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("All Sites") clears the filter and fetches alarms without a serial
                // number.
                if (position == 0) {
                    linkFilter = null;
                    fetchData(true, null);
                } else {
                    // Guards against a selection outside the loaded enrollments; with two
                    // accounts, position 2 reads index 1 and position 3 is ignored.
                    if (enrolledAccounts.size() > (position - 1)) {
                        linkFilter = enrolledAccounts.get(position - 1);
                        fetchData(true, linkFilter.serialNumber);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // button
        NOConfig.styleButton(btnManageNotifications, NOConfig.ButtonType.normal);
        // Opens enrollment selection with this fragment as its parent delegate.
        btnManageNotifications.setOnClickListener(v1 -> {
            NotifyMeEnrollmentSelectionFragment notifyMeEnrollmentSelectionFragment = new NotifyMeEnrollmentSelectionFragment();
            notifyMeEnrollmentSelectionFragment.parentFragmentDelegate = this;
            delegate.requestFragmentChange(notifyMeEnrollmentSelectionFragment, AnimationType.SlideHorizontal);
        });

        // setup list adapter
        adapter = new BaseArrayAdapter(this, getActivity(), notifications);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The list position indexes notifications directly, because the adapter shows that
            // list.
            NotifyMeAlarmModel model = (NotifyMeAlarmModel) notifications.get(position);
            loadAlarmFragment(model);
        });

        listView.setDivider(new ColorDrawable(Color.parseColor("#F5F6FA")));
        // The divider height is 5dp converted to pixels for the current display.
        listView.setDividerHeight(EMDrawingUtils.dpToPx(getActivity(), 5));
        listView.setEmptyView(emptyListViewText);
        // Enrollments load before alarms so each alarm can be matched to its enrollment;
        // refreshOnEntry decides whether the enrollment cache is cleared first.
        fetchAccountsEnrolled(response -> {
            fetchData(true, null);
        }, refreshOnEntry);

        // setting up swipe refresh layout for refreshing the list
        swipeRefreshLayout.setOnRefreshListener(() -> {
            fetchData(true, linkFilter != null ? linkFilter.serialNumber : null);
        });

        return v;
    }

    /**
     * Opens the detail screen for one alarm, passing the alarm, its enrollment link (possibly
     * null) and the shared enrollment list.
     */
    private void loadAlarmFragment(NotifyMeAlarmModel model) {
        NotifyMeFragment fragment = new NotifyMeFragment();
        fragment.model = model;
        fragment.link = model.link;
        fragment.enrolledAccounts = enrolledAccounts;
        // For example, any state other than active, such as a handled alarm, opens the detail view
        // as read-only.
        fragment.readOnly = model.state != NotifyMeAlarmModel.NotifyMeAlarmState.active; // read only if the alarm is not active.
        delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal);
    }

    /**
     * Runs after each successful alarm fetch. The pending values are cleared even when no alarm
     * matches, so an alarm that is not found is not retried on the next refresh.
     */
    private void handlePendingAlarm() {
        if (pendingAlarmId == null || pendingSerialNo == null) {
            return;
        }

        NotifyMeAlarmModel model = null;

        // lookup alarm.
        for (ListItemModel alarmModel : notifications) {
            // Compares the boxed Integer ids by value rather than by reference. If ids repeat, the
            // last match in the sorted list wins.
            if (Objects.equals(((NotifyMeAlarmModel) alarmModel).notifyMeId, pendingAlarmId)) {
                model = (NotifyMeAlarmModel) alarmModel;
            }
        }

        pendingAlarmId = null;
        pendingSerialNo = null;

        // load fragment.
        if (model != null) {
            loadAlarmFragment(model);
        }
    }

    /**
     * Loads the enrollment list, then either redirects to enrollment selection or rebuilds the
     * spinner data and invokes callback with null. The callback is never reached on the redirect
     * path.
     */
    private void fetchAccountsEnrolled(Callback callback, boolean refresh) {
        if (refresh) {
            NODataService.get(getActivity()).clearEnrollmentCache();
        }

        NODataService.get(getActivity()).getAccountsNotifyMeEnrollment(response -> {
            List<NotifyMeAccountLink> accountsList = (List<NotifyMeAccountLink>) response;
            // True when at least one account is active.
            boolean hasActiveAccount = Stream.of(accountsList).filter(value -> value.active).findFirst().isPresent();

            // Example: with two inactive accounts and allowHomeNavigation false, the user is sent
            // to enrollment selection and no alarms are fetched.
            if (!allowHomeNavigation && (accountsList.size() == 0 || !hasActiveAccount)) {
                // No active enrollment.
                // Navigate to the enrollment selection screen.
                NotifyMeEnrollmentSelectionFragment notifyMeEnrollmentSelectionFragment = new NotifyMeEnrollmentSelectionFragment();
                notifyMeEnrollmentSelectionFragment.parentFragmentDelegate = this;
                delegate.requestFragmentChange(notifyMeEnrollmentSelectionFragment, AnimationType.SlideHorizontal);
            } else {
                // Pop the previous fragment off the back stack.
                if (allowHomeNavigation) {
                    // In this mode the previous fragment is popped instead of adding the selection
                    // screen.
                    getFragmentManager().popBackStack();
                }

                // Options are rebuilt in enrollment order so position p still maps to
                // enrolledAccounts index p - 1.
                accountOptions.clear();
                accountOptions.add(ALL_SITES);

                enrolledAccounts.clear();
                enrolledAccounts.addAll(accountsList);

                for (NotifyMeAccountLink account : accountsList) {
                    accountOptions.add(account.linkedSite.Name);
                }

                if (dropdownAdapter != null) {
                    dropdownAdapter.notifyDataSetChanged();
                }

                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    /**
     * Requests alarms, filtered by serialNo when it is non-null, and refreshes the list on the UI
     * thread.
     */
    private void fetchData(boolean refresh, Integer serialNo) {
        NOWebService.get(getActivity()).getAlarms(new GetAlarmsReq(serialNo, null), response -> {
            // Skips the update when the fragment is no longer attached to an activity by the time
            // the response arrives.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (response instanceof List<?>) {
                        notifications.clear();
                        List<FullAlarmModel> responseList = (List<FullAlarmModel>)response;

                        for (FullAlarmModel model : responseList) {
                            // Alarms whose SerialNo matches no enrollment get a null link.
                            Optional<NotifyMeAccountLink> enrollmentLink = Stream.of(enrolledAccounts).filter(value -> Objects.equals(value.serialNumber, model.SerialNo)).findFirst();
                            NotifyMeAccountLink link = enrollmentLink != null && enrollmentLink.isPresent() ? enrollmentLink.get() : null;
                            notifications.add(new NotifyMeAlarmModel(model, link));
                        }
                        // sort in descending order.
                        Collections.sort(notifications, (o1, o2) -> ((NotifyMeAlarmModel) o2).alarmTime.compareTo(((NotifyMeAlarmModel) o1).alarmTime));

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // Both branches stop the refresh indicator, so a manual refresh always
                        // ends.
                        swipeRefreshLayout.setRefreshing(false);

                        // Runs after sorting and after the adapter update, so the lookup sees the
                        // fresh list.
                        handlePendingAlarm(); // handle showing of pending alarm.
                    } else {
                        // Any response that is not a list empties the list, which shows the empty
                        // view.
                        notifications.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        }, false);
    }

    /**
     * Delegates to backAction and returns true so the back press counts as handled.
     */
    @Override public Boolean onBackPressed() {
        backAction.callback(null);
        return true;
    }

    @Override public void onResume() {
        super.onResume();
        // The toolbar is rebuilt every time the fragment resumes.
        setupActionBar();
    }

    @Override public void setupActionBar() {
        // The toolbar has a back button wired to backAction, no right-side tools, the
        // "Notifications" title and a shadow; nothing is set up while there is no delegate.
        if (delegate != null) {
            delegate.setupToolbar(new TBOptions(
                    Arrays.asList(new TBTool(
                            TBOptions.ToolType.IconTextBtn,
                            R.drawable.arrow_icon,
                            "Back",
                            ContextCompat.getColor(getActivity(), R.color.link_color),
                            backAction
                    )),
                    Arrays.asList(), // Right side buttons.
                    new TBTitleOptions(
                            config.navigationTextColor,
                            Color.WHITE,
                            "Notifications",
                            null
                    ),
                    new TBShadowOptions(true, config.baseShadowColor)
            ));
        }
    }
}
