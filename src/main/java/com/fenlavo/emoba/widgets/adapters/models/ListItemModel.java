package com.fenlavo.emoba.widgets.adapters.models;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row model that draws its own row from layoutResId.
 */
public abstract class ListItemModel {
    protected int layoutResId;

    public ListItemModel(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Binds this model to convertView (or a new row when it is null) and returns the row.
     */
    public abstract View setupCell(Context context, View convertView, ViewGroup parent, Fragment fragment);

    /**
     * Copies fresh state from another model of the same kind; the base has none to copy.
     */
    public void update(ListItemModel model) {
    }
}
