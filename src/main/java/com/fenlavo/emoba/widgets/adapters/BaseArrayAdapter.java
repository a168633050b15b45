package com.fenlavo.emoba.widgets.adapters;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;

import java.util.List;

/**
 * A list adapter whose rows are drawn by their own models. It keeps the caller's list itself,
 * so items the caller adds or removes show after notifyDataSetChanged.
 */
public class BaseArrayAdapter<T extends ListItemModel> extends ArrayAdapter<T> {
    private final Fragment fragment;

    /**
     * @param fragment the hosting screen, handed to each model's setupCell
     */
    public BaseArrayAdapter(Fragment fragment, Context context, List<T> items) {
        super(context, 0, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).setupCell(getContext(), convertView, parent, fragment);
    }
}
