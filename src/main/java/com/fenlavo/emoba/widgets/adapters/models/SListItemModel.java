package com.fenlavo.emoba.widgets.adapters.models;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * A form row model for support-library fragments. The adapter passes layoutResId back to
 * setupCell as itemLayout.
 */
public abstract class SListItemModel {
    protected String title;
    public int layoutResId;

    public SListItemModel(String title, int layoutResId) {
        this.title = title;
        this.layoutResId = layoutResId;
    }

    public abstract View setupCell(Context context, View convertView, ViewGroup parent, Integer itemLayout, Fragment parentFragment);
}
