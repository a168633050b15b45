/*
 * Hosts a two-tab screen, with Activity at index 0 and Systems at index 1; these indices match the
 * rawValue of SystemActivityTab. setupTabs rebuilds both child fragments and points them back at
 * this host, and it runs from onCreateView and again on each onResume. The static pendingInitModel
 * lets callers ask for a starting tab, a system to focus and whether the system dropdown is
 * preset. handlePendingTab consumes the tab part once, and the activity list fragment sets the
 * whole object to null after reading it. Refreshes are passed on to whichever tab is active.
 */
package com.fenlavo.netone.fragments.systems;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.models.cells.SecuritySystemModel;
import com.fenlavo.netone.widgets.Tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemsActivityFragment extends NOBaseTabFragment implements EMTabFragmentInterface, RefreshableListener
{
	/**
	 * Shared by all instances. It is read here in setupTabs and handlePendingTab, and
	 * SystemsActivityListFragment sets it to null once it has used it.
	 */
	public static PendingInitModel pendingInitModel;
	private SystemsActivityListFragment systemsActivityListFragment;
	private SystemsListFragment systemsListFragment;
	private SecuritySystemModel model;
	/**
	 * Used whenever pendingInitModel carries no tab type; setTab changes it.
	 */
	private SystemActivityTab startingTab = SystemActivityTab.Activities;
	private static List<ListItemModel> systems = new ArrayList<>();

	public void setModel(SecuritySystemModel model)
	{
		this.model = model;
	}

	public void setSystemsListFragment(SystemsListFragment systemsListFragment)
	{
		this.systemsListFragment = systemsListFragment;
	}

	public SystemsListFragment getSystemsListFragment()
	{
		return systemsListFragment;
	}


	public void setSystemsActivityListFragment(SystemsActivityListFragment systemsActivityListFragment)
	{
		this.systemsActivityListFragment = systemsActivityListFragment;
	}

	public SystemsActivityListFragment getSystemsActivityListFragment()
	{
		return systemsActivityListFragment;
	}

	public void setTab(SystemActivityTab tab)
	{
		startingTab = tab;
	}

	@Override
	public void onResume()
	{
		super.onResume();

        setupActionBar();
		setupTabs();

		// The same lookup also runs in onViewCreated and becameVisible. Because handlePendingTab
		// clears the pending tab, only the first call after it is set sees it, and later calls
		// fall back to startingTab. The size check skips any index beyond the built tabs.
		int pendingTabIdx = handlePendingTab().rawValue;

		if (tabs.size() > pendingTabIdx)
			changeActiveTab(pendingTabIdx);
	}

    @Override
    public void setupActionBar()
    {
            if (delegate != null && parentFragmentDelegate != null)
            {
                // Casts the parent delegate to MainTabControllerFragment, which builds the toolbar
                // options from preferences.
                delegate.setupToolbar(((MainTabControllerFragment) parentFragmentDelegate).getToolbarOptions(preferences));
            }
    }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		setupTabs();

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		int pendingTabIdx = handlePendingTab().rawValue;

		if (tabs.size() > pendingTabIdx)
			changeActiveTab(pendingTabIdx);
	}

	@Override
	public Boolean onBackPressed()
	{
		// Returns true after handing the back press to backAction.
		backAction.callback(null);
		return true;
	}

	@Override
	public void injectPendingTabData(Object[] data)
	{
		if (data.length > 0)
		{

		}
	}

	private void setupTabs()
	{
		// New child fragments are made on every call, so the getters return whichever pair the
		// latest call built.
		systemsListFragment = new SystemsListFragment();
		if(pendingInitModel!=null && pendingInitModel.pendingSystemModel != null) {
			// The list fragment's static flag is set only when a pending system is present;
			// otherwise it keeps its previous value.
			SystemsActivityListFragment.presetDropdown = pendingInitModel.presetDropdown;
		}
		systemsListFragment.setSystemsActivityFragmentDelegate(this);
		systemsListFragment.parentFragmentDelegate = this;

		// A pending system overrides the one from setModel and is stored in model, so later
		// rebuilds keep using it.
		model = pendingInitModel!=null && pendingInitModel.pendingSystemModel != null ? pendingInitModel.pendingSystemModel : model;
		systemsActivityListFragment = SystemsActivityListFragment.getInstance(model);
		systemsActivityListFragment.setSystemsActivityFragmentDelegate(this);
		systemsActivityListFragment.parentFragmentDelegate = this;
		// Cleared before refilling, so repeated calls keep exactly two tabs in the order the enum
		// indices expect.
		tabs.clear();
		tabs.addAll(Arrays.asList(
				new Tab("Activity", systemsActivityListFragment),
				new Tab("Systems", systemsListFragment)));
	}

	public SystemActivityTab handlePendingTab()
	{
		SystemActivityTab startTabItem = startingTab;
		if (pendingInitModel!=null && pendingInitModel.pendingTabType != null)
		{
			startTabItem = pendingInitModel.pendingTabType;
			// Consumed here, so the next call returns startingTab.
			pendingInitModel.pendingTabType = null;
		}
		return startTabItem;
	}


	@Override
	public void becameVisible()
	{
		// For both constants, ordinal() and rawValue are equal (0 and 1), so this picks the same
		// tab as onResume.
		int pendingTabItem = handlePendingTab().ordinal();
		if (tabs.size() > pendingTabItem)
			changeActiveTab(pendingTabItem);
	}

	@Override
	public void becameHidden()
	{

	}

	public static class PendingInitModel
	{
		public SystemActivityTab   pendingTabType;
		public SecuritySystemModel pendingSystemModel;
		public boolean			   presetDropdown;

		public PendingInitModel(SystemActivityTab pendingTabType, SecuritySystemModel pendingSystemModel, boolean presetDropdown)
		{
			this.pendingTabType = pendingTabType;
			this.pendingSystemModel = pendingSystemModel;
			this.presetDropdown = presetDropdown;
		}
	}

	public enum SystemActivityTab
	{
        Activities(0), Systems(1);

		public int rawValue;

		public static SystemActivityTab GetEnumByRouteName(String val)
		{
			// Any route name other than these two falls back to Systems.
			if (val.equals("view"))
				return Systems;
			else if (val.equals("activity"))
				return Activities;
			else
				return Systems;
		}

		SystemActivityTab(int val)
		{
			this.rawValue = val;
		}

	}

	@Override
	public void onRefresh()
	{
		BaseNOFragment activeTab = getActiveTabFragment();

		// Only a tab that implements RefreshableListener is refreshed; otherwise nothing happens.
		if (activeTab != null && activeTab instanceof RefreshableListener)
		{
			((RefreshableListener) activeTab).onRefresh();
		}
	}
}
