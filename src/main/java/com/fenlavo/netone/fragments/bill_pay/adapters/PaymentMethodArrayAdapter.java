package com.fenlavo.netone.fragments.bill_pay.adapters;

import android.content.Context;

import com.fenlavo.netone.adapters.BaseSpinnerAdapter;

import java.util.Arrays;

/**
 * The payment-method spinner: its items are the given names, in order ("Credit Card" at 0,
 * "Bank Account" at 1), returned unchanged as the selected item.
 */
public class PaymentMethodArrayAdapter extends BaseSpinnerAdapter {

    public PaymentMethodArrayAdapter(Context context, String[] methods) {
        super(context, Arrays.asList(methods));
    }
}
