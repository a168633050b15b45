/*
 * Loads the current site's bill-pay activity from the web service, keeps the full result, and
 * shows the part of it that matches the search box in a list. Two lists share the work:
 * unfilteredActivity holds what the server returned and activity holds what passes the filter. The
 * adapter reads activity directly, so every change is made to that same list object and then
 * announced with notifyDataSetChanged. A fetch runs when the view is created, on each
 * becameVisible and on each onRefresh, and every result is filtered again with the current search
 * text.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.fragment.BillPayActivityModel;
import com.fenlavo.netone.models.request.SiteIdRequest;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class BillPayActivityListFragment extends BaseNOFragment implements EMTabFragmentInterface, RefreshableListener {

    @BindView(R.id.resource_list) ListView mActivityList;
    @BindView(R.id.shadowView)
    EMShadowGradient shadowView;
    @BindView(R.id.emptyListViewText)
    EMTextView emptyListViewText;

    
    /**
     * Last successful server result for the site; filtering always starts from here, so a narrower
     * query never loses rows a wider one would show.
     */
    private List<BillPayActivityModel> unfilteredActivity = new ArrayList<BillPayActivityModel>();
    /**
     * Rows on screen. The adapter is built around this exact list, so it is cleared and refilled
     * in place rather than replaced; a new list object would leave the adapter showing the old
     * one.
     */
    private List<BillPayActivityModel> activity = new ArrayList<BillPayActivityModel>();
    private boolean webServiceFinished = false;
    
    


    /**
     * Kept so that a response arriving after the user typed is still filtered with what is in the
     * box.
     */
    private String searchText = "";

    /**
     * Stays null until onCreateView runs, which is why updateAdapter checks it before notifying.
     */
    private ActivityListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bill_pay_list, container, false);
        ButterKnife.bind(this, v);
        v.setBackgroundColor(config.viewBackgroundColor);

        shadowView.setBaseColor(config.controlBackgroundColor);
        shadowView.drawColors();
        FontEditText mSearch = v.findViewById(R.id.search);
        mSearch.setBackgroundColor(config.controlBackgroundColor);
        mSearch.setTextColor(config.textColor);
        // Each keystroke stores the text and filters again at once; no request is sent, only the
        // list already loaded is searched.
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}
            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                setStringFilter(searchText);
            }
        });


        adapter = new ActivityListAdapter(getActivity());
        mActivityList.setAdapter(adapter);
        mActivityList.setDivider(new ColorDrawable(config.viewBackgroundColor));
        mActivityList.setDividerHeight(10);


        // Text shown while the list is empty
        emptyListViewText.setText("Retrieving activities...");
        // The list shows this text instead of rows whenever activity is empty, so the "Retrieving"
        // message covers the wait for the first response.
        mActivityList.setEmptyView(emptyListViewText);

        // fetch activity for list
        setStringFilter(searchText);
        fetchData();

        return v;
    }


    private void fetchData(){
        // With no current site nothing is requested and the list keeps whatever it held.
        if (preferences.getCurrentSite() != null) {
            webService.getBillingActivity(
                SiteIdRequest.get().setSiteId(preferences.getCurrentSite().SiteId),
                object ->  {
                    // The callback may arrive after the fragment has left its activity; then
                    // getActivity is null and the result is dropped. Otherwise the work moves to
                    // the UI thread because it touches views and the adapter's list.
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            webServiceFinished = true;

                            // A String result is an error message shown in a modal;
                            // unfilteredActivity then keeps its earlier rows rather than being
                            // emptied.
                            if (object instanceof String) {
                                if (delegate != null)
                                    delegate.showModal(new AlertViewModel("Warning!", (String) object, "OK"), null, null);
                            } else {
                                unfilteredActivity.clear();
                                unfilteredActivity.addAll((List<BillPayActivityModel>) object);
                                activity.clear();
                                activity.addAll(unfilteredActivity);
                            }

                            // From the first response on, an empty list reads as "no activity"
                            // instead of "Retrieving".
                            emptyListViewText.setText(getString(R.string.no_payment_activity_for_site));
                            // Filtering again here both applies the current search to the new rows
                            // and tells the adapter the data changed.
                            setStringFilter(searchText);
                        });
                    }
                }
            );
        }
    }


    private void updateAdapter(){
        if(adapter != null) adapter.notifyDataSetChanged();
    }




    /**
     * A null or empty filter shows every row. Otherwise the lowercased text is split on single
     * spaces and a row is kept only if its lowercased details contain every word, in any order:
     * "water march" keeps "March Water Bill" but drops "March Electric". Two spaces in a row give
     * an empty word, which indexOf finds at 0, so it never excludes a row.
     */
    public void setStringFilter(String filter){
        if(filter != null && filter.length() > 0) {
            activity.clear();
            final String[] filters = filter.toLowerCase().split(" ");
            activity.addAll(Stream.of(unfilteredActivity).filter(invoice -> {
                boolean ret = true;
                for(String filterText : filters){
                    if(invoice.details.toLowerCase().indexOf(filterText) == -1) {
                        ret = false;
                        break;
                    }
                }
                return ret;
            }).toList());
        } else {
            activity.clear();
            activity.addAll(unfilteredActivity);
        }

        updateAdapter();
    }



    @Override
    public void onRefresh() {
        fetchData();
    }


    @Override
    public void becameVisible() {
        fetchData();
    }
    @Override
    public void becameHidden(){
        
    }
    
    /**
     * Count and items come from the outer activity list rather than the adapter's own storage, so
     * they always match what setStringFilter left there.
     */
    public class ActivityListAdapter extends ArrayAdapter<BillPayActivityModel> {

        private final NOConfig config;
        public ActivityListAdapter(Context context) {
            super(context, R.layout.item_request_list, activity);

            config = NOConfig.get(context);
        }

        @Override
        public int getCount() {
            return activity.size();
        }


        @Override
        public BillPayActivityModel getItem(int position) {
            return activity.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;
            // A new row is inflated and its views looked up once; a recycled row reuses the holder
            // stored in its tag.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.item_resource_list, parent, false);

                holder = new ViewHolder();
                holder.icon = v.findViewById(R.id.ivIcon);
                holder.ivCircle = v.findViewById(R.id.ivCircle);
                holder.name = v.findViewById(R.id.txtName);
                holder.date = v.findViewById(R.id.txtDetails);
                holder.arrow = v.findViewById(R.id.arrow);



                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // Every bound property is set on each call, including hidden views and margins, so a
            // recycled row carries nothing over from the row it showed before.
            BillPayActivityModel model = getItem(position);
            holder.name.setText(model.details);
            holder.name.setTextColor(config.textColor);
            holder.date.setText(model.date);
            holder.date.setTextSize(14);

            holder.ivCircle.setVisibility(View.GONE);




            holder.icon.setImageResource(R.drawable.dashboard_bill_pay_icon);
            // MULTIPLY tints the icon's pixels with the configured bill-pay color.
            holder.icon.setColorFilter(config.billPayColor, PorterDuff.Mode.MULTIPLY);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            holder.icon.setLayoutParams(lp);


            holder.arrow.setVisibility(View.GONE);


            return v;
        }


        public class ViewHolder {
            public ImageView icon;
            public ImageView ivCircle;
            public FontTextView name;
            public FontTextView date;
            public ImageView arrow;

        }
    }
}
