package com.fenlavo.netone.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.utils.FontUtils;

import java.util.List;

/**
 * Spinner adapter over the caller's list of strings, held by reference: the caller changes the
 * list and calls notifyDataSetChanged. Rows use item_spinner_list (a TextView), and rows and
 * drop-down items are in NOConfig's title font.
 */
public class BaseSpinnerAdapter extends ArrayAdapter<String> {

    public BaseSpinnerAdapter(Context context, List<String> items) {
        super(context, R.layout.item_spinner_list, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withFont(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withFont(super.getDropDownView(position, convertView, parent));
    }

    private View withFont(View view) {
        FontUtils.setTypeface((TextView) view, NOConfig.get(getContext()).titleFontFamily);
        return view;
    }
}
