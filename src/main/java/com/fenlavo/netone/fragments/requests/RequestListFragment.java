/*
 * Shows one category of request forms, filtered and sorted, and opens the chosen form in a web
 * view. Data moves through three lists in order. `allRequests` holds the whole server response.
 * `unfilteredRequests` keeps only forms of `currentFilter`'s type, sorted by `OrderIndex`.
 * `requests`, the adapter's list, is that subset narrowed by the search words. Changing the type
 * reruns both steps; changing the search text reruns only the last.
 */
package com.fenlavo.netone.fragments.requests;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.adapters.BaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.base.WebViewFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.cells.FormModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestListFragment extends BaseNOFragment implements EMTabFragmentInterface, RefreshableListener {
    @BindView(R.id.emptyListViewText) EMTextView emptyListViewText;

	private ListView mRequestList;

    /**
     * Every form from the last fetch, of every type.
     */
    private List<FormModel> allRequests = new ArrayList<>();
    /**
     * Forms of the current type in display order, before text filtering.
     */
    private List<FormModel> unfilteredRequests = new ArrayList<>();
	/**
	 * The list bound to the adapter; it is refilled in place so the adapter keeps the same
	 * reference.
	 */
	private List<ListItemModel> requests = new ArrayList<>();

    private BaseArrayAdapter adapter;
    private RequestType currentFilter;

	/**
	 * Kept lowercased once set, so type changes can reapply the same search.
	 */
	private String stringFilter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_resource_list, container, false);
	    ButterKnife.bind(this, v);

        mRequestList = v.findViewById(R.id.resource_list);

        adapter = new BaseArrayAdapter(this, getActivity(), requests);

	    mRequestList.setAdapter(adapter);
	    mRequestList.setOnItemClickListener((parent, view, position, id)-> {
		    // The cast holds because `requests` is only filled from `FormModel` lists.
		    FormModel model = (FormModel) requests.get(position);

			BaseNOFragment fragment = WebViewFragment.create(WebViewFragment.PortalViewType.RequestForm, model.FormId, model.Name);
			// The opened form inherits this fragment's parent delegate.
			fragment.parentFragmentDelegate = this.parentFragmentDelegate;

		    if (delegate != null) {
		    	delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal, true);
		    }
	    });

	    mRequestList.setDivider(new ColorDrawable(NOConfig.get(getActivity()).viewBackgroundColor));
	    // Dividers use the view background color, so rows appear separated by 5-pixel gaps.
	    mRequestList.setDividerHeight(5);
	    mRequestList.setEmptyView(emptyListViewText);

	    fetchData();

        return v;
    }

	private void fetchData() {
		// A String response is treated as an error message and shown as a warning modal. Anything
		// else is assumed to be the form list.
		webService.getRequestForms((Object response) -> {
			if (response instanceof String) {
				if (delegate != null) {
					delegate.showModal(new AlertViewModel("Warning!", (String) response, "OK", null), null, null);
				}
			} else {
				//process the request types
				processWebResponse((List) response);
			}
		});
	}

	private void processWebResponse(List<FormModel> forms) {
		allRequests.clear();

		for (FormModel model : forms) {
			// Each form is stamped with this tab's type before the forms are stored.
			model.currentFilter = currentFilter;
		}

		allRequests.addAll(forms);

		filterRequests();

		updateAdapter();
	}

	public enum RequestType {
		System	 (1),
		Service  (3),
		General  (4);

		final int num;

		RequestType(int num) {
			this.num = num;
		}

		/**
		 * Calling this method will yield the value of the enum
		 */
		public int getValue() {
			return num;
		}

		/**
		 * Converts an int into a RequestType, or null if none matches
		 */
		public static RequestType toType(int val) {
			// For example, 3 returns `Service` and 2 returns null.
			RequestType ret = null;
			for (RequestType tempRet : values()) {
				if (tempRet.getValue() == val) {
					ret = tempRet;
					break;
				}
			}
			return ret;
		}

		public static int GetValue(RequestType type) {
			return type.num;
		}
	}

	private void updateAdapter() {
		// Guards against calls made before the view exists, such as from `setCurrentFilter` during
		// tab setup.
		if (mRequestList != null && mRequestList.getAdapter() != null) {
			((BaseArrayAdapter) mRequestList.getAdapter()).notifyDataSetChanged();
			mRequestList.requestLayout();
		}
	}

	public void setStringFilter(String filter) {
		stringFilter = filter;
		if (stringFilter != null && stringFilter.length() > 0) {
			stringFilter = stringFilter.toLowerCase();

			requests.clear();

			// Splitting on single spaces means every word must appear somewhere in the name, in
			// any order. For example, "gate repair" keeps "Repair Gate Motor" and drops "Gate
			// Sensor". Doubled spaces yield empty words, which match every name.
			final String[] filters = stringFilter.split(" ");

			final Predicate<FormModel> predicateContains = value -> {
				boolean result = true;

				for (String filterText : filters) {
					if (value.Name.toLowerCase().indexOf(filterText) == -1) {
						result = false;
						break;
					}
				}

				return result;
			};

			requests.addAll(Stream.of(unfilteredRequests).filter(predicateContains).toList());

		} else {
			requests.clear();
			requests.addAll(unfilteredRequests);
		}

		updateAdapter();
	}

	public void setCurrentFilter(RequestType type) {
		currentFilter = type;
		filterRequests();
	}

	private void filterRequests() {
		// With no type set nothing is filtered, and `requests` stays as it was.
		if (currentFilter != null) {
			unfilteredRequests.clear();

			for (FormModel model : allRequests) {
				// Matches on the type's number: System 1, Service 3, General 4.
				if (model.FormType == currentFilter.getValue()) {
					unfilteredRequests.add(model);
				}
			}

			//sort the forms by order index
			Collections.sort(unfilteredRequests, (first, second) -> second.OrderIndex - first.OrderIndex );

			// Reapplies the saved search so a refetch keeps the user's current text filter.
			if (stringFilter != null) {

				setStringFilter(stringFilter);
			} else {
				requests.clear();
				requests.addAll(unfilteredRequests);
			}

			updateAdapter();
		}
	}

	@Override
	public void onRefresh() {
		fetchData();
	}

	@Override
	public void becameVisible() {
		// Fetches again each time the tab becomes visible, as well as when the view is created.
		fetchData();
	}

	@Override
	public void becameHidden() {
	}
}
