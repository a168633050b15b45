package com.fenlavo.netone.fragments.bill_pay.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.fenlavo.netone.R;

/**
 * Stands in the payment-option spinner while there is no card or bank account on file. It holds
 * no rows, so the spinner's selected item stays null and is never taken for a card or account.
 */
public class EmptyArrayAdapter extends ArrayAdapter<Object> {

    public EmptyArrayAdapter(Context context) {
        super(context, R.layout.item_spinner_list);
    }
}
