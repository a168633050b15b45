package com.fenlavo.netone.fragments.bill_pay.adapters;

import android.content.Context;

import com.fenlavo.netone.adapters.BaseSpinnerAdapter;

import java.util.List;

/**
 * A spinner of plain strings (the auto-pay days of the month); item n is the caller's element n.
 */
public class SimpleTextAdapter extends BaseSpinnerAdapter {

    public SimpleTextAdapter(Context context, List<String> items) {
        super(context, items);
    }
}
