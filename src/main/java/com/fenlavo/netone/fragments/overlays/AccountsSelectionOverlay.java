/*
 * Shows the signed-in user's security accounts in an expandable list laid over a clickable
 * background veil. The list reads from cached data, and it can trigger one site preload if the
 * cache is empty. The adapter is built on the `secAccounts` list itself, so later refills of that
 * list only need a change notification. `setOpenCloseDelegate` must run before `onCreateView` for
 * the adapter to receive the delegate. A delegate set afterwards is reached only by veil taps.
 */
package com.fenlavo.netone.fragments.overlays;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.netone.R;
import com.fenlavo.netone.adapters.SiteProfilesExpandableListViewAdapter;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class AccountsSelectionOverlay extends BaseNOFragment {
	@BindView(R.id.txtEmptyView) FontTextView txtEmptyView;
	@BindView(R.id.lvAccounts)  ExpandableListView lvAccounts;
	@BindView(R.id.backgroundVeil) View backgroundVeil;

	/**
	 * Backing list owned by this fragment and shared with the adapter; it is cleared and refilled
	 * in place rather than replaced, so the adapter keeps seeing it.
	 */
	private List<SecurityAccountModel> secAccounts = new ArrayList<>();
	private SiteProfilesExpandableListViewAdapter adapter;
	private OpenCloseDelegate openCloseDelegate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		showActionBar(true);
		View v = inflater.inflate(R.layout.fragment_accounts_overlay, container, false);
		ButterKnife.bind(this, v);

		txtEmptyView.setText("You have no accounts setup.");
		// While the adapter reports no items, the list view hides itself and shows this text
		// instead.
		lvAccounts.setEmptyView(txtEmptyView);

		adapter = new SiteProfilesExpandableListViewAdapter(getActivity(), this, secAccounts);
		adapter.setCollapsible(false);
		// The delegate is read once here; a delegate set after this point never reaches the
		// adapter.
		adapter.setOpenCloseDelegate(openCloseDelegate);
		lvAccounts.setAdapter(adapter);

		fetchAccounts(true);

		// A tap anywhere on the veil asks the delegate to close the overlay; with no delegate the
		// tap does nothing.
		backgroundVeil.setOnClickListener((View view) -> {
			if (openCloseDelegate != null) {
				openCloseDelegate.onOpenClose(false);
			}
		});

		return v;
	}

	private void updateAdapter() {
		// The view's own adapter is looked up and cast, so this only works while the list still
		// holds a `SiteProfilesExpandableListViewAdapter`.
		if (lvAccounts.getExpandableListAdapter() != null) {
			((SiteProfilesExpandableListViewAdapter) lvAccounts.getExpandableListAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * The flag limits the retry to one: the retry from the preload callback passes false, so an
	 * empty cache after preloading leaves the list empty instead of looping.
	 */
	private void fetchAccounts(boolean tryAgainIfFailure) {
		//fetch the accounts
		List<SecurityAccountModel> accounts = NODataService.get(getActivity()).getCachedAccounts();
		// A null or empty cache is treated the same, and the current list is left untouched rather
		// than cleared.
		if (accounts != null && accounts.size() > 0) {
			secAccounts.clear();
			secAccounts.addAll(accounts);
			updateAdapter();
		} else {
			if (tryAgainIfFailure) {
				preloadSites(result -> {  //load the sites
					fetchAccounts(false);
				});
			}
		}
	}

	public void setOpenCloseDelegate(OpenCloseDelegate openCloseDelegate) {
		this.openCloseDelegate = openCloseDelegate;
	}

	public interface OpenCloseDelegate {
		void onOpenClose(boolean isOpen);
	}
}
