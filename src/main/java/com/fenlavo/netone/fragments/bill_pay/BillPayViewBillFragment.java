/*
 * Shows the current site's invoices in a searchable list, and opens the detail web view for the
 * invoice the user taps. Each resume or refresh fetches the invoices and stores them in the shared
 * BillPayActivityState.unfilteredInvoices list. The displayed invoices list is then rebuilt from
 * that store through the search filter and the sort. The adapter is built on that same invoices
 * list, so every path clears and refills it in place and ends with updateAdapter.
 */
package com.fenlavo.netone.fragments.bill_pay;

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
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.adapters.BaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.base.WebViewFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.cells.BillPayInvoiceModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.request.SiteIdRequest;
import com.fenlavo.netone.widgets.FontEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillPayViewBillFragment extends BaseNOFragment implements AdapterView.OnItemClickListener, EMTabFragmentInterface, RefreshableListener {

    @BindView(R.id.emptyListViewText)
    EMTextView emptyListViewText;
    @BindView(R.id.shadowView)
    EMShadowGradient shadowView;

    /**
     * Rows the adapter renders: a filtered, sorted copy of
     * BillPayActivityState.unfilteredInvoices. It is changed in place and never reassigned,
     * because the adapter holds this exact list object.
     */
    private List<ListItemModel> invoices = new ArrayList<>();
    private BaseArrayAdapter adapter;
    private ListView mInvoiceList;
    /**
     * Last search text, lower-cased when non-empty. It stays null until the user first types, and
     * while null applyFilters copies every stored invoice.
     */
    private String stringFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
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
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke re-filters the stored invoices locally
                // without a new fetch.
                setStringFilter(s.toString());
            }
        });

        mInvoiceList = v.findViewById(R.id.resource_list);
        adapter = new BaseArrayAdapter(this, getActivity(),invoices);
        mInvoiceList.setAdapter(adapter);
        mInvoiceList.setOnItemClickListener(this);
        mInvoiceList.setDivider(new ColorDrawable(config.viewBackgroundColor));
        mInvoiceList.setDividerHeight(5);

        emptyListViewText.setText(getString(R.string.there_is_no_payment_activity));
        // The list shows this text whenever invoices is empty. fetchInvoices also swaps it to a
        // loading message while a request is pending.
        mInvoiceList.setEmptyView(emptyListViewText);

        return v;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refetches every time the fragment resumes, so coming back from the invoice detail view
        // or another screen reloads the list.
        fetchInvoices();
    }


    private void fetchInvoices(){
        // With no current site nothing is requested, and the list keeps whatever it last held.
        if(preferences.getCurrentSite() != null) {

            emptyListViewText.setText(R.string.retrieving_invoices);

            webService.getSiteInvoices(SiteIdRequest.get().setSiteId(preferences.getCurrentSite().SiteId), object -> {

                // The callback can arrive after the fragment has detached, and then the result is
                // dropped. Otherwise the UI work is posted to the main thread, because views and
                // the adapter's list must only change there.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {

                        emptyListViewText.setText(getString(R.string.there_is_no_payment_activity));

                        // A String result is an error message. It is shown in a warning modal, and
                        // the current list is redrawn unchanged.
                        if (object instanceof String) {
                            if(delegate != null) {
                                delegate.showModal(new AlertViewModel("Warning!", (String) object, "OK"), null, null);
                            }
                            updateAdapter();
                        } else {
                            // Save items to State
                            BillPayActivityState.unfilteredInvoices.clear();
                            // The shared store is replaced wholesale, so it holds only the latest
                            // fetch for the current site.
                            BillPayActivityState.unfilteredInvoices.addAll((List<BillPayInvoiceModel>) object);
                            applyFilters();
                        }
                    });
                }
            });
        }
    }


    /**
     * Reapplies the current search to freshly fetched data. Any non-null filter, even an empty
     * one, goes through setStringFilter, whose empty branch copies everything just as the else
     * branch here does.
     */
    private void applyFilters(){
        if(stringFilter != null){
            setStringFilter(stringFilter);
        }else{
            invoices.clear();
            invoices.addAll(BillPayActivityState.unfilteredInvoices);
            sortInvoices();
            updateAdapter();
        }
    }

    private void sortInvoices(){
        // Orders invoices by ascending UnixSeconds, so the earliest invoice comes first. The values
        // are milliseconds, so they are compared as longs: a difference cast to int wraps for
        // invoices about 25 days or more apart.
        Collections.sort(invoices, (o1, o2) -> Long.compare(((BillPayInvoiceModel)o1).UnixSeconds, ((BillPayInvoiceModel)o2).UnixSeconds));
    }

    private void updateAdapter(){
        if(mInvoiceList != null && mInvoiceList.getAdapter() != null) {
            ((ArrayAdapter<BillPayInvoiceModel>) mInvoiceList.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Matches case-insensitively against InvoiceDateString only. For typed text "ABC",
     * stringFilter becomes "abc", and only invoices whose lower-cased date string contains "abc"
     * are kept. Empty or null text restores the full list.
     */
    public void setStringFilter(String filter){
        stringFilter = filter;
        if(stringFilter != null && stringFilter.length() > 0) {
            stringFilter = stringFilter.toLowerCase();
            invoices.clear();
            for(BillPayInvoiceModel model: BillPayActivityState.unfilteredInvoices){
                if(model.InvoiceDateString.toLowerCase().contains(stringFilter)){
                    invoices.add(model);
                }
            }
        } else {
            invoices.clear();
            invoices.addAll(BillPayActivityState.unfilteredInvoices);
        }
        // Sorting runs after either branch, so filtered and unfiltered views share the same
        // ascending order.
        sortInvoices();
        updateAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the filtered, sorted list that the adapter renders, so the tapped row
        // maps to the matching invoice.
        BillPayInvoiceModel invoice = (BillPayInvoiceModel) invoices.get(position);

        if(delegate != null) {
            BaseNOFragment fragment =
                    WebViewFragment.create(WebViewFragment.PortalViewType.InvoiceDetails,
                            invoice.Id,
                            invoice.InvoiceDateString);
            // Hands this fragment's parent delegate down, so the detail view reports to the same
            // parent.
            fragment.parentFragmentDelegate = parentFragmentDelegate;
            delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal, true);
        }

    }

    @Override
    public void becameVisible() {

    }

    @Override
    public void becameHidden() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh takes the same fetch path as onResume.
        fetchInvoices();
    }
}
