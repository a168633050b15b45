package com.fenlavo.emoba.widgets.adapters.models;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * A form row model for support-library fragments. It is also a ListItemModel, so a
 * BaseArrayAdapter can list form rows: the adapter's call passes layoutResId back to setupCell as
 * itemLayout.
 */
public abstract class SListItemModel extends ListItemModel {
    protected String title;

    public SListItemModel(String title, int layoutResId) {
        super(layoutResId);
        this.title = title;
    }

    /**
     * The row as BaseArrayAdapter asks for it; the form rows need no fragment.
     */
    @Override
    public View setupCell(Context context, View convertView, ViewGroup parent, android.app.Fragment fragment) {
        return setupCell(context, convertView, parent, layoutResId, null);
    }

    public abstract View setupCell(Context context, View convertView, ViewGroup parent, Integer itemLayout, Fragment parentFragment);
}
