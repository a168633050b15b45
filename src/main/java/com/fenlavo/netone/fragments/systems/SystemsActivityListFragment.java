/*
 * Shows a site's security-system activity newest first, narrowed by a word search box and a system
 * spinner. The spinner labels in systemsArray start with All Systems and then follow the order of
 * systems, so spinner position p maps to systems[p - 1]. Picking an entry sets focusedSystem and
 * requests activity for that system, or for the whole site, from webService. The reply comes back
 * on the UI thread into unfilteredActivity. The current search text is then reapplied into
 * activity, which backs the list adapter, and the adapter is notified. The static pendingInitModel
 * and the static presetDropdown and alreadyPreset flags decide whether the spinner jumps to a
 * given system or resets to All Systems.
 */
package com.fenlavo.netone.fragments.systems;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.adapters.BaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;
import com.fenlavo.netone.adapters.BaseSpinnerAdapter;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.SiteSystemActivityRequest;
import com.fenlavo.netone.models.cells.SecuritySystemModel;
import com.fenlavo.netone.models.cells.SystemActivityModel;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.widgets.FontEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SystemsActivityListFragment extends BaseNOFragment implements EMTabFragmentInterface, RefreshableListener
{

    @BindView(R.id.search)
    FontEditText mSearch;

    @BindView(R.id.sSystemsFilter)
    Spinner sSystemsFilter;

    @BindView(R.id.resource_list)
    ListView mActivityList;

    @BindView(R.id.search_containter)
    LinearLayout mSearchContainer;

    @BindView(R.id.emptyListViewText)
    EMTextView   emptyListViewText;

    @BindView(R.id.shadowView)
    EMShadowGradient    shadowView;

    private BaseSpinnerAdapter spinnerAdapter;
    private SystemsActivityFragment systemsActivityFragment;

    /**
     * Holds the latest response as received; activity is rebuilt from it on every filter change,
     * so a search never loses entries.
     */
    private List<ListItemModel> unfilteredActivity = new ArrayList<>();
    /**
     * This same list object is given to the adapter in onCreateView, so it is only ever cleared
     * and refilled in place.
     */
    private List<ListItemModel> activity = new ArrayList<>();

    private List<String> systemsArray = new ArrayList<>();
    public List<ListItemModel> systems = new ArrayList<>();

    private ArrayAdapter adapter;

    private String stringFilter;
    /**
     * Stays false until the first response or error, so spinner selections made before any data
     * arrives don't clear the search box.
     */
    private boolean webServiceFinished = false;
    /**
     * Static, so it is shared by every instance. It is set by SystemsActivityFragment.setupTabs
     * and becameVisible. When true, popSystems selects the focused system and processWebResponse
     * does not reset to All Systems.
     */
    public static boolean presetDropdown = false;

    /**
     * Set by any spinner selection; once true, processWebResponse no longer resets the spinner.
     * Being static, it outlives this instance.
     */
    public static boolean alreadyPreset = false;

    public SecuritySystemModel focusedSystem;

    private final String ALL_SYSTEMS = "All Systems";

    /**
     * Sets focusedSystem before the fragment is shown, so the first load asks for that system.
     */
    public static SystemsActivityListFragment getInstance(SecuritySystemModel model)
    {
        SystemsActivityListFragment fragment = new SystemsActivityListFragment();
        fragment.setModel(model);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_bill_pay_list, container, false);
        ButterKnife.bind(this, v);

        v.setBackgroundColor(config.viewBackgroundColor);
        shadowView.setBaseColor(config.controlBackgroundColor);
        shadowView.drawColors();
        mSearch.setBackgroundColor(config.controlBackgroundColor);
        mSearch.setTextColor(NOConfig.get(getActivity()).textColor);
        mSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reapplies the word filter to the stored response.
                setStringFilter(s.toString());
            }
        });


        NOConfig.setBackgroundColor(sSystemsFilter, config.viewBackgroundColor);
        // The adapter wraps systemsArray itself, so popSystems only changes that list and
        // notifies.
        spinnerAdapter = new BaseSpinnerAdapter(getActivity(), systemsArray);
        sSystemsFilter.setAdapter(spinnerAdapter);
        ((BaseSpinnerAdapter) sSystemsFilter.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAdapter.notifyDataSetChanged();

        sSystemsFilter.setOnItemSelectedListener(null);
        sSystemsFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int itemPosition, long id) {

                alreadyPreset = true;
                // position 0 is the "All Systems" entry
                if(itemPosition == 0) {

                    filterActivities(null);
                } else {
                    // Offset by one for the All Systems entry; for example, position 2 reads
                    // systems[1].
                    SecuritySystemModel systemModel = (SecuritySystemModel) systems.get(itemPosition-1);
                    filterActivities(systemModel);
                }

                if(webServiceFinished) {
                    // Clearing the text fires afterTextChanged with an empty filter, which
                    // restores the full list.
                    mSearch.setText("");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        adapter = new BaseArrayAdapter(this, getActivity(), activity);
        mActivityList.setAdapter(adapter);

        mActivityList.setDivider(new ColorDrawable(NOConfig.get(getActivity()).viewBackgroundColor));
        mActivityList.setDividerHeight(5);

        emptyListViewText.setText(getString(R.string.there_is_no_system_activity));
        // The empty view also shows the retrieving and no-activity texts that
        // loadSiteSystemActivity sets.
        mActivityList.setEmptyView(emptyListViewText);
        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // pendingInitModel is static, so reading it through this reference gives the shared value.
        if(systemsActivityFragment.pendingInitModel != null) {

            if(systemsActivityFragment.pendingInitModel.presetDropdown) {

                focusedSystem = systemsActivityFragment.pendingInitModel.pendingSystemModel;
                popSystems();
            }
            // Cleared whether or not a preset was asked for, so each request is acted on only
            // once.
            SystemsActivityFragment.pendingInitModel = null;
        }
    }

    private void processWebResponse(List<SystemActivityModel> activity)
    {
        webServiceFinished = true;
        unfilteredActivity.clear();
        unfilteredActivity.addAll(activity);

        // Reapplies any search text to the new data.
        filterActivity();
        if(presetDropdown==false && alreadyPreset == false) {

            setModel(null);
            // Without a preset the spinner falls back to All Systems, and its listener can then
            // reload activity for the whole site.
            sSystemsFilter.setSelection(0);
        }
    }

    private void processWebError(String error)
    {
        if (delegate != null)
            delegate.showModal(new AlertViewModel("Warning!", error, "OK", null), null, null);

        webServiceFinished = true;
        // The list keeps its previous entries, but the adapter is still notified.
        updateAdapter();
    }

    public void applyActivityStringFilter(String filter)
    {
        // Only stores the filter; it takes effect on the next filterActivity call.
        stringFilter = filter;
    }


    public void filterActivity()
    {
        if (stringFilter != null)
        {
            // setStringFilter also handles an empty filter by restoring every entry.
            setStringFilter(stringFilter);
        }
        else
        {
            activity.clear();
            activity.addAll(unfilteredActivity);

            sortActivity();
            updateAdapter();
        }
    }

    // newest activity first
    public void sortActivity()
    {
        Collections.sort(activity, (first, second) ->
        {
            long diff = ((SystemActivityModel)first).activityDateMillis - ((SystemActivityModel)second).activityDateMillis;

            // Maps the sign of the long difference to -1, 0 or 1 instead of casting it to int.
            // Example: first at 2000 and second at 1000 give diff 1000 and a result of -1, so the
            // newer entry comes first.
            return diff > 0 ? -1 : (diff < 0 ? 1 : 0);
        });
    }

    private void loadSiteSystemActivity(SecuritySystemModel system)
    {
        // With no current site nothing is requested, and the list keeps its text and entries.
        AccountSiteModel site = preferences.getCurrentSite();

        if (site != null)
        {
            if(emptyListViewText != null) {
                emptyListViewText.setText(R.string.retrieving_activity);
            }
            // A null system asks for the whole site. The reply is a String on error and a list of
            // activity otherwise.
            webService.getSiteSystemActivity(new SiteSystemActivityRequest(site.SiteId,system), object -> {

                // The reply is dropped if the fragment is no longer attached; otherwise it is
                // handled on the UI thread, since it touches views.
                if(getActivity()!=null) {
                    getActivity().runOnUiThread(()-> {
                        if (emptyListViewText != null) {
                            emptyListViewText.setText(R.string.no_activity_found);
                        }
                        if (object instanceof String)
                            processWebError((String) object);
                        else
                            processWebResponse((List<SystemActivityModel>) object);
                    });
                }
            });

        }
    }

    private void popSystems() {

        systemsArray.clear();
        // Done at once, before the reply, so the spinner always has the All Systems entry and
        // systemsArray is no longer empty.
        systemsArray.add(ALL_SYSTEMS);
        NODataService.get(getActivity()).getSiteSystemsList(preferences, object ->{

            // A null reply leaves only All Systems listed.
            if(object!=null) {
                systems.clear();
                systems.addAll((Collection) object);
                // The labels after All Systems are rebuilt here too, so loads that overlap don't
                // list a system twice.
                systemsArray.subList(1, systemsArray.size()).clear();
                int selectedIndex = 0;

                int size = systems.size();
                for(int i=0;i<size;i++) {

                    SecuritySystemModel systemModel = (SecuritySystemModel) systems.get(i);
                    if(focusedSystem != null) {

                        // Matched by id, with the spinner offset applied: a focused system
                        // matching systems[2] gives selectedIndex 3. With no match it stays 0,
                        // which is All Systems.
                        if(systemModel.id == focusedSystem.id) {

                            selectedIndex = i+1;
                        }
                    }
                    systemsArray.add(systemModel.name);
                }

                spinnerAdapter.notifyDataSetChanged();
                if(presetDropdown) {
                    // Only a preset request moves the spinner here.
                    sSystemsFilter.setSelection(selectedIndex);
                }
            }
        });

    }


    /**
     * null means all systems and clears focusedSystem. Otherwise that system becomes focusedSystem
     * and its activity is requested.
     */
    private void filterActivities(SecuritySystemModel securitySystemModel) {

        SecuritySystemModel reqModel = null;
        if(securitySystemModel != null) {
            setModel(securitySystemModel);
            // Equals the argument that setModel just stored.
            reqModel = focusedSystem;
        } else {
            // All Systems drops the focused system, so later reloads ask for the whole site.
            setModel(null);
        }
        loadSiteSystemActivity(reqModel);
    }


    private void updateAdapter()
    {
        // Guards calls made before the view exists or after the bindings were cleared.
        if (mActivityList != null && mActivityList.getAdapter() != null)
        {
            ((ArrayAdapter) mActivityList.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setStringFilter(String filter) {

        stringFilter = filter;
        if (stringFilter != null  && stringFilter.length() > 0)
        {
            stringFilter = stringFilter.toLowerCase();
            activity.clear();
            // every word of the filter has to appear in the activity text
            String[] filters = stringFilter.split(" ");

            activity.addAll(Stream.of(unfilteredActivity)
                    .filter(val-> {
                        boolean contains = true;
                        SystemActivityModel activityModel = (SystemActivityModel) val;
                        for(String filterText : filters) {
                            // Both sides are lowercased, so matching ignores case; for example,
                            // "Front Door Opened" is kept for the filter "door open".
                            if(activityModel.activityString.toLowerCase().indexOf(filterText) == -1) {
                                contains = false;
                                break;
                            }
                        }
                        return contains;
                    })
                    .toList());
        }
        else
        {
            activity.clear();
            activity.addAll(unfilteredActivity);
        }
        // Both branches end with a sorted list and a notified adapter.
        sortActivity();
        updateAdapter();
    }

    public void setSystemsActivityFragmentDelegate(SystemsActivityFragment systemsActivityFragment) {
        this.systemsActivityFragment = systemsActivityFragment;
    }

    public void setModel(SecuritySystemModel model ) {
        this.focusedSystem = model;
    }

    /**
     * Uses the same spinner mapping as popSystems, but returns -1 when nothing is focused or no
     * system id matches.
     */
    private int getActiveModelPosition() {

        int activePosition = -1;
        int size = systems.size();
        for(int i=0;i<size;i++) {

            SecuritySystemModel systemModel = (SecuritySystemModel) systems.get(i);
            if(focusedSystem != null) {

                if(systemModel.id == focusedSystem.id) {

                    activePosition = i+1;
                }
            }
        }
        return activePosition;
    }

    @Override
    public void becameVisible()
    {
        // The tabs stay resumed under a system's details, so the system its View Activities sends
        // is taken here too; on a first visit the system list is filled.
        if (SystemsActivityFragment.pendingInitModel != null && SystemsActivityFragment.pendingInitModel.presetDropdown) {
            presetDropdown = true;
            focusedSystem = SystemsActivityFragment.pendingInitModel.pendingSystemModel;
            SystemsActivityFragment.pendingInitModel = null;
            popSystems();
        } else if (systemsArray.isEmpty()) {
            popSystems();
        }
        // Reloads activity for the focused system, or for the whole site when there is none, on
        // every visit.
        loadSiteSystemActivity(focusedSystem);
    }

    @Override
    public void becameHidden()
    {

    }

    @Override
    public void onRefresh()
    {
        // Reloads both the activity and the spinner's system list; the spinner selection only
        // moves if presetDropdown is set.
        loadSiteSystemActivity(focusedSystem);
        popSystems();
    }
}
