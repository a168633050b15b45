package com.fenlavo.netone.fragments.bill_pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.PaymentOption;
import com.fenlavo.netone.widgets.Tab;

import java.util.Arrays;

/**
 * Hosts the four bill-pay tabs. The child fragments are created once with this object and reused
 * each time the view is rebuilt.
 */
public class BillPayActivityFragment extends NOBaseTabFragment implements EMTabFragmentInterface, RefreshableListener {
	/**
	 * Static, so one value is shared by every instance. handlePendingTab reads it once on the next
	 * becameVisible and then clears it.
	 */
	public static BillPayTabEnum pendingTabType;
    private int startingTab = 0;
    
    private PaymentOption desiredPaymentOption = null;
    /**
     * The site the tabs were loaded for. The title's site switcher refreshes only the shown main
     * tab, so Bill Pay, alive beside it, reloads when it is next shown for another site.
     */
    private int loadedSiteId;

    
    private BillPayViewBillFragment viewBillFragment = new BillPayViewBillFragment();
    private BillPayPaymentFragment payBillFragment = new BillPayPaymentFragment();
    private AutoPayEnrollmentFragment autoPayFragment = new AutoPayEnrollmentFragment();
    private BillPayActivityListFragment activityFragment = new BillPayActivityListFragment();
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Children must have their parent delegate set before the tab host builds them in
        // super.onCreateView.
        viewBillFragment.parentFragmentDelegate = this;
        payBillFragment.parentFragmentDelegate = this;
        autoPayFragment.parentFragmentDelegate = this;
        activityFragment.parentFragmentDelegate = this;

        // Clear first: onCreateView runs again on each view rebuild, and addAll alone would add
        // the same four tabs twice.
        tabs.clear();
        tabs.addAll(Arrays.asList(
                new Tab("View Bill", viewBillFragment),
                new Tab("Pay Bill", payBillFragment),
                new Tab("Auto Pay", autoPayFragment),
                new Tab("Activity", activityFragment)
        ));
        // The tab order here must match BillPayTabEnum, because its num and ordinal are used as
        // indexes into this list.
        loadedSiteId = currentSiteId();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Outside a pager becameVisible never runs, so the tab set with setTabByEnum (Pay Bill for
        // a card's "Pay now") is selected here. Inside the main tabs it is 0, where pages start.
        changeActiveTab(startingTab);
        return view;
    }
    
    
    
    /**
     * num equals declaration order, so GetValue and ordinal() agree. handlePendingTab uses ordinal
     * and setTabByEnum uses num, so renumbering makes them differ.
     */
    public enum BillPayTabEnum {
        ViewBill(0),
        PayBill(1),
        AutoPay(2),
        Activity(3);

        final int num;

        BillPayTabEnum(int num) {
            this.num = num;
        }

        public static int GetValue(BillPayTabEnum tab) {
            return tab.num;
        }
        /**
         * Returns null for any value outside 0..3.
         */
        public static BillPayTabEnum GetEnum(int val){
            for(BillPayTabEnum bpte : BillPayTabEnum.values()){
                if(bpte.num == val){
                    return bpte;
                }
            }
            return null;
        }
        /**
         * Unknown route names fall back to ViewBill. A null name throws NullPointerException.
         */
        public static BillPayTabEnum GetEnumByRouteName(String tabRouteName){
            return tabRouteName.equals("view") ? ViewBill :
                    tabRouteName.equals("paybill") ? PayBill :
                    tabRouteName.equals("autopay") ? AutoPay :
                    tabRouteName.equals("activity") ? Activity : ViewBill;
        }

    };
    
    
    /**
     * Always consumes the back press and hands it to backAction with no payload.
     */
    @Override
    public Boolean onBackPressed(){
        backAction.callback(null);
        return true;
    }

    /**
     * Runs on every resume, so an option set later through setDesiredPaymentOption reaches the pay
     * tab on the next resume. It is handed on once, as a new payment: the choices saved before
     * (also those the pages left behind wrote as they went away) do not override it, and the
     * user's choices on the pay tab are kept when this screen resumes again.
     */
    private void setupTabs() {
        if(desiredPaymentOption != null){
            Preferences.billPayState.reset();
            payBillFragment.setDesiredPaymentOption(desiredPaymentOption);
            desiredPaymentOption = null;
        }
    }

    /**
     * A pending tab wins over startingTab only once. It is cleared, so the next call returns
     * startingTab.
     */
    public int handlePendingTab(){
        int startTabIdx = this.startingTab;
        if(pendingTabType != null) {
            startTabIdx = pendingTabType.ordinal();
            pendingTabType = null;
        }

        return startTabIdx;
    }
    public void setTabByEnum(BillPayTabEnum tab){
        setTabIndex(BillPayTabEnum.GetValue(tab));
    }
    public void setTabIndex(int index){
        this.startingTab = index;
    }

    public void setDesiredPaymentOption(PaymentOption option){
        this.desiredPaymentOption = option;
    }

    /**
     * Reloads every loaded tab, not only the shown one: the pages beside it are alive too and
     * would keep the bills and payment methods they were loaded with.
     */
    @Override
    public void onRefresh() {
        loadedSiteId = currentSiteId();
        for (Tab tab : tabs) {
            if (tab.tabFragment.isAdded() && tab.tabFragment instanceof RefreshableListener) {
                ((RefreshableListener) tab.tabFragment).onRefresh();
            }
        }
    }

    private int currentSiteId() {
        AccountSiteModel site = preferences.getCurrentSite();
        return site != null ? site.SiteId : 0;
    }

    @Override
    public void becameVisible() {
        int pendingTabPosition = this.handlePendingTab();
        // An index past the tab list, e.g. 5 with four tabs, leaves the active tab as it was.
        if(tabs.size() > pendingTabPosition) {
            changeActiveTab(pendingTabPosition);
        }
        if (loadedSiteId != currentSiteId()) {
            onRefresh();
        }
    }

    @Override
    public void becameHidden() {
    }

    @Override
    public void onResume(){
        super.onResume();
        setupTabs();
    }


    // setup actionbar when the parent fragment is the active one
    @Override
    public void setupActionBar()
    {
        // Assumes the host activity is an NOActivity and the parent is a
        // MainTabControllerFragment. The toolbar is only set while that parent is the current
        // fragment.
        if(delegate != null && ((NOActivity)getActivity()).isCurrentFragmentActive(parentFragmentDelegate)) {
            delegate.setupToolbar(((MainTabControllerFragment)parentFragmentDelegate).getToolbarOptions(preferences));
        }
    }
}
