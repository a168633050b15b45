/*
 * Hosts the credit card and bank account payment-method screens as two tabs under a "Payment
 * Methods" toolbar. Both child fragments are created together with this fragment and receive it as
 * their parentFragmentDelegate. The tab list is rebuilt before the base class builds the view.
 * Each resume redraws the toolbar and selects startingTabPosition. Back, whether from the toolbar
 * or the system, runs backAction and then asks this fragment's own parent to refresh.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.widgets.Tab;

import java.util.Arrays;

public class PaymentMethodActivityFragment extends NOBaseTabFragment {
    PaymentMethodCreditCardFragment paymentMethodCreditCardFragment = new PaymentMethodCreditCardFragment();
    PaymentMethodBankAccountFragment paymentMethodBankAccountFragment = new PaymentMethodBankAccountFragment();

    /**
     * Index into the tabs added in onCreateView: 0 selects Credit Cards and 1 selects Bank
     * Accounts. It is reapplied on every resume, so it overrides whichever tab was showing before
     * the pause.
     */
    public int startingTabPosition = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paymentMethodCreditCardFragment.parentFragmentDelegate = this;
        paymentMethodBankAccountFragment.parentFragmentDelegate = this;

        // Cleared first so that a repeated onCreateView does not append a second pair of tabs.
        tabs.clear();

        tabs.addAll(Arrays.asList(
                new Tab("Credit Cards", paymentMethodCreditCardFragment),
                new Tab("Bank Accounts", paymentMethodBankAccountFragment)
        ));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Boolean onBackPressed() {
        // backAction receives null, and only afterwards is the parent refreshed. With no parent
        // delegate, only backAction runs.
        backAction.callback(null);

        if(parentFragmentDelegate != null) {
            parentFragmentDelegate.refreshViewData();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        setupActionBar();
        changeActiveTab(startingTabPosition);
    }

    @Override
    public void setupActionBar() {
        if (delegate != null) {
            int foregroundColor = config.navigationTintColor;
            delegate.setupToolbar(new TBOptions(
                            Arrays.asList(new TBTool(TBOptions.ToolType.IconTextBtn,
                                            R.drawable.arrow_icon,
                                            "Back",
                                            ContextCompat.getColor(getActivity(), R.color.link_color),
                                            callback -> onBackPressed())
                            ),
                            Arrays.asList(
                                    new TBTool(TBOptions.ToolType.IconBtn,
                                            R.drawable.icon_notification,
                                            foregroundColor,
                                            showNotificationsAction)
                            ),
                            new TBTitleOptions(config.navigationTextColor,
                                    Color.WHITE,
                                    "Payment Methods", null),
                            new TBShadowOptions(true, config.baseShadowColor)
                    )
            );
        }
    }
}
