/*
 * Hosts three request-form lists (System, Service, General) as pager tabs under a shared search
 * box. `setupTabs` fills `tabs` before the base class builds its view. Page changes update
 * `selectedTabType`, and each edit of the search text is pushed as a string filter to the list for
 * that type. Refresh requests are forwarded only to the active tab. The toolbar is taken from the
 * parent, which must be a `MainTabControllerFragment`.
 */
package com.fenlavo.netone.fragments.requests;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.Tab;

import java.util.Arrays;

public class RequestActivityFragment extends NOBaseTabFragment implements EMTabFragmentInterface, RefreshableListener {
	/**
	 * Search field inflated from `header_search`; it is created anew on each `onCreateView`.
	 */
	private FontEditText mSearch;

	private RequestListFragment systemFragment;
	private RequestListFragment serviceFragment;
	private RequestListFragment generalFragment;

	/**
	 * The tab the search box currently filters; it starts at System to match the first tab.
	 */
	private RequestListFragment.RequestType selectedTabType = RequestListFragment.RequestType.System;

	private int startingTab = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setupTabs();

		// Runs after `setupTabs`, so the base view is built with all three tabs present.
		View v = super.onCreateView(inflater, container, savedInstanceState);

		View headerSearch = LayoutInflater.from(getActivity()).inflate(R.layout.header_search, null);
		extraContentContainerView.addView(headerSearch);
		EMShadowGradient shadowView =headerSearch.findViewById(R.id.shadowView);
		// Colors are drawn only after the header is inflated.
		shadowView.drawColors();

		//Listen for tab changes
		pageChangeListener = (id) -> {
			// Page ids are matched to enum order, so id 1 selects `Service`. An id of 3 or more is
			// ignored, because only three types exist.
			if (RequestListFragment.RequestType.values().length > (int) id) {
				setActiveTab(RequestListFragment.RequestType.values()[(int) id]);
			}
		};

		mSearch = headerSearch.findViewById(R.id.search);
		mSearch.setBackgroundColor(config.controlBackgroundColor);
		mSearch.setTextColor(config.textColor);
		mSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Defaults to the System list in case the switch matches no case.
				RequestListFragment frag = systemFragment;
				switch (selectedTabType) {
					case System:
						frag = systemFragment;
						break;
					case Service:
						frag = serviceFragment;
						break;
					case General:
						frag = generalFragment;
						break;
				}
				if (frag != null) {
					// Every text change, including clearing the field, reapplies the filter; an
					// empty string restores the full list for that tab.
					frag.setStringFilter(s.toString());
				}
			}
		});

		return v;
	}

	/**
	 * Creates three new list fragments, the ones the pager shows and the search box filters.
	 */
	private void setupTabs() {
		//Configure the 3 tabs
		systemFragment = new RequestListFragment();
		serviceFragment = new RequestListFragment();
		generalFragment = new RequestListFragment();

		systemFragment.setCurrentFilter(RequestListFragment.RequestType.System);
		serviceFragment.setCurrentFilter(RequestListFragment.RequestType.Service);
		generalFragment.setCurrentFilter(RequestListFragment.RequestType.General);

		// Cleared first so repeated view creation does not append duplicate tabs.
		tabs.clear();
		tabs.addAll(Arrays.asList(new Tab("System", systemFragment), new Tab("Service", serviceFragment), new Tab("General", generalFragment)));
	}

    private void setActiveTab(RequestListFragment.RequestType type) {
        // Keeps the search box aimed at the newly shown tab.
        selectedTabType = type;
        setTabIndex(RequestListFragment.RequestType.GetValue(type));
    }

	public void setTabIndex(int index) {
		startingTab = index;
	}

	@Override
	public Boolean onBackPressed() {
		// The back action is always delegated to `backAction`, and the press is reported as
		// handled.
		backAction.callback(null);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		setupActionBar();
	}

	@Override
	public void setupActionBar() {
		if (delegate != null) {
			// The cast throws if the parent delegate is not a `MainTabControllerFragment`. Nothing
			// is set up while `delegate` is null.
			delegate.setupToolbar(((MainTabControllerFragment)parentFragmentDelegate).getToolbarOptions(preferences));
		}
	}

	@Override
	public void onRefresh() {
		//We want to refresh the active tab
		BaseNOFragment fragment = getActiveTabFragment();
		// Only the visible tab reloads; the other two keep their current data.
		if (fragment != null && fragment instanceof RefreshableListener) {
			((RefreshableListener)fragment).onRefresh();
		}
	}

	@Override
	public void becameVisible() {

	}

	@Override
	public void becameHidden() {

	}
}
