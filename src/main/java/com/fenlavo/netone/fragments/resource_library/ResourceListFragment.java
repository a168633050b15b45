/*
 * Shows the resources of one type as a tappable list, where each tap opens the item's url in a
 * browser. A non-null type from setCurrentFilter, becameVisible or onRefresh fetches that type
 * from the web service. The full result is kept in unfilteredResources, and the adapter shows
 * resources, a copy narrowed by the search text. New text and new data both rebuild resources from
 * unfilteredResources, so a search survives a refetch. setCurrentFilter may run before the view
 * exists, which updateAdapter allows for.
 */
package com.fenlavo.netone.fragments.resource_library;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.adapters.BaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.cells.ResourceModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.request.ResourceRequest;

import java.util.ArrayList;
import java.util.List;

public class ResourceListFragment extends BaseNOFragment implements EMTabFragmentInterface, RefreshableListener
{
    private ResourceActivityFragment.ResourceType currentFilter;
    private String stringFilter;
    private BaseArrayAdapter adapter;
    private List<ListItemModel> unfilteredResources = new ArrayList<>();
    /**
     * The list handed to the adapter; it is only cleared and refilled, never reassigned.
     */
    private List<ListItemModel> resources = new ArrayList<>();
    @BindView(R.id.resource_list)
    ListView mResourceList;
    @BindView(R.id.emptyListViewText)
    EMTextView emptyListViewText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_resource_list, container, false);
        ButterKnife.bind(this, v);

        adapter = new BaseArrayAdapter(this, getActivity(), resources);
        mResourceList.setAdapter(adapter);
        mResourceList.setOnItemClickListener((parent, view, position, id) ->
        {
            // The position indexes the filtered list, not unfilteredResources.
            ResourceModel model = (ResourceModel) resources.get(position);
            if (!model.url.startsWith("http://") && !model.url.startsWith("https://"))
                model.url = "http://" + model.url;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.url));
            startActivity(browserIntent);
        });
        mResourceList.setDivider(new ColorDrawable(NOConfig.get(getActivity()).viewBackgroundColor));
        mResourceList.setDividerHeight(5);
        emptyListViewText.setText("No resources found.");
        mResourceList.setEmptyView(emptyListViewText);

        return v;
    }

    private void updateAdapter()
    {
        // Guards fetch results that arrive before onCreateView has bound the list and set its
        // adapter.
        if (mResourceList != null && mResourceList.getAdapter() != null)
        {
            ((BaseArrayAdapter) mResourceList.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setStringFilter(String filter)
    {
        stringFilter = filter;

        // Null or empty text shows every fetched resource.
        if (stringFilter != null && stringFilter.length() > 0)
        {
            stringFilter = stringFilter.toLowerCase();
            resources.clear();

            // every space-separated term has to appear in the name
            final String[] filters = stringFilter.split(" ");

            resources.addAll(Stream.of(unfilteredResources).filter(value ->
            {
                boolean result = true;
                ResourceModel resourceModel = (ResourceModel) value;
                for (String filterText : filters)
                {
                    // Both the name and the terms are lowercased, so matching ignores case.
                    if (resourceModel.name.toLowerCase().indexOf(filterText) == -1)
                    {
                        result = false;
                        break;
                    }
                }
                return result;
            }).toList());
        }
        else
        {
            resources.clear();
            resources.addAll(unfilteredResources);
        }

        updateAdapter();
    }

    public void setCurrentFilter(ResourceActivityFragment.ResourceType type)
    {
        currentFilter = type;

        // A null type is stored but fetches nothing, and later refresh and visibility calls also
        // skip fetching.
        if (type != null)
        {
            fetchData();
        }
    }

    private void fetchData()
    {
        NOWebService.get(getActivity()).getResources(ResourceRequest.get().setLinkTypeId(currentFilter.getValue()), object ->
        {
            // A non-null result that is not a String is taken as the resource list; a String, or
            // null, goes to the error path.
            if (object != null && !(object instanceof String))
            {
                processWebResponse((List<ResourceModel>) object);
            }
            else
            {
                processWebError((String) object);
            }
        });
    }

    private void processWebResponse(List<ResourceModel> resources)
    {
        unfilteredResources.clear();
        for (ResourceModel model : resources)
        {
            // Each model is tagged with the type it was fetched for before the previous results
            // are replaced.
            model.currentFilter = currentFilter;
        }

        unfilteredResources.addAll(resources);
        filterResources();
    }

    private void processWebError(String error)
    {
        if (this.delegate != null)
        {
            this.delegate.showModal(new AlertViewModel("Warning!", error, "OK", null), null, null);
        }
    }

    private void filterResources()
    {
        // Reapplies the last search text to the new data; that path already notifies the adapter,
        // so it is notified twice.
        if (stringFilter != null)
        {
            setStringFilter(stringFilter);
        }
        else
        {
            resources.clear();
            resources.addAll(unfilteredResources);
        }

        updateAdapter();
    }

    @Override
    public void onRefresh()
    {
        // As in becameVisible, there is nothing to ask for until a type is set.
        if (this.currentFilter != null)
        {
            this.fetchData();
        }
    }

    @Override
    public void becameVisible()
    {
        // The list is refetched every time its tab becomes visible.
        if (this.currentFilter != null)
        {
            this.fetchData();
        }
    }

    @Override
    public void becameHidden()
    {

    }
}
