/*
 * Bundles the items for a single-choice list, the position chosen at first, and an optional
 * ArrayAdapter and layout resource id for showing them.
 */
package com.fenlavo.emoba.widgets.models;

import android.widget.ArrayAdapter;

import java.util.List;

public class SingleSelectOptions {
    public List selectOptions;
    public Integer initialSelectedPosition;
    public ArrayAdapter arrayAdapter;
    public int layoutResourceId;

    public SingleSelectOptions(List selectOptions, Integer initialSelectedPosition) {
        // With the short form there is no adapter (null) and no layout, which is marked by -1.
        this(selectOptions, initialSelectedPosition, null, -1);
    }

    public SingleSelectOptions(List selectOptions, Integer initialSelectedPosition, ArrayAdapter arrayAdapter, int layoutResourceId) {
        this.selectOptions = selectOptions;
        this.initialSelectedPosition = initialSelectedPosition;
        this.arrayAdapter = arrayAdapter;
        this.layoutResourceId = layoutResourceId;
    }
}
