/*
 * Shows the current site's systems in a ListView whose adapter wraps one shared list. Each time
 * the tab becomes visible or a refresh is requested, the list is fetched again, its contents are
 * replaced in place, and the adapter is notified. On view creation and on resume, it resets two
 * static preset flags on SystemsActivityListFragment and clears the model of the linked
 * SystemsActivityFragment, if setSystemsActivityFragmentDelegate has supplied one.
 */
package com.fenlavo.netone.fragments.systems;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.adapters.BaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SystemsListFragment extends BaseNOFragment implements EMTabFragmentInterface,RefreshableListener {

	/**
	 * Optional link set by setSystemsActivityFragmentDelegate; it stays null until then, and the
	 * resets skip it.
	 */
	private SystemsActivityFragment systemsActivityFragment;

	private ListView mSystems;
	private BaseArrayAdapter adapter;
	/**
	 * The same instance is handed to the adapter, so fetchSystems changes it in place instead of
	 * creating a new adapter.
	 */
	private List<ListItemModel> systems = new ArrayList<>();

	public SystemsListFragment() {

	}
	@Override
	public void onResume() {
		super.onResume();
		setupActionBar();
		SystemsActivityListFragment.presetDropdown = false;
		SystemsActivityListFragment.alreadyPreset = false;
		if(systemsActivityFragment!= null) {
			systemsActivityFragment.setModel(null);
		}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		showActionBar(true);
		View v = inflater.inflate(R.layout.fragment_resource_list, container, false);
		v.setBackgroundColor(config.viewBackgroundColor);
		mSystems = v.findViewById(R.id.resource_list);
		adapter = new BaseArrayAdapter<>(this,getActivity(),systems);
		mSystems.setAdapter(adapter);
		mSystems.setDivider(new ColorDrawable(NOConfig.get(getActivity()).viewBackgroundColor));
		// setDividerHeight takes pixels, so the gap is 6px at any screen density; its color
		// matches the background, so rows look separated by empty space.
		mSystems.setDividerHeight(6);
		SystemsActivityListFragment.alreadyPreset = false;
		SystemsActivityListFragment.presetDropdown = false;
		if(systemsActivityFragment!= null) {
			systemsActivityFragment.setModel(null);
		}
		return v;
	}

	@Override
	public Boolean onBackPressed() {

		backAction.callback(null);

		return true;
	}

	private void fetchSystems() {
		// A null response keeps the rows already shown; a non-null one is cast to a collection of
		// ListItemModel and replaces the list's whole contents.
		NODataService.get(getActivity()).getSiteSystemsList(preferences, response -> {
			if(response != null) {
				systems.clear();
				systems.addAll((Collection<? extends ListItemModel>) response);
				updateAdapter();
			}

		});
	}

	private void updateAdapter() {
		// Skips the notify if a fetch result arrives before onCreateView has built the list and
		// set its adapter.
		if(mSystems != null && mSystems.getAdapter() != null) {
			((BaseArrayAdapter)mSystems.getAdapter()).notifyDataSetChanged();
		}
	}

	public void setSystemsActivityFragmentDelegate(SystemsActivityFragment systemsActivityFragment) {
		this.systemsActivityFragment = systemsActivityFragment;
	}

	@Override
	public void onRefresh() {
		fetchSystems();
	}

	/**
	 * Fetches again each time the tab is shown, so returning to the tab shows current data.
	 */
	@Override
	public void becameVisible() {
		fetchSystems();
	}

	@Override
	public void becameHidden() {

	}
}
