/*
 * A form row that shows an EMDropdownPicker in multi-selection mode. The constructor changes the
 * passed builder, setting its mode and a listener that stores the picked items in this model.
 * setupCell reuses a recycled row or inflates a new one, then applies the same builder to the
 * row's picker on every bind. getSelectedItems returns whatever the listener last delivered.
 */
package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.dropdownpicker.DropdownPickerItem;
import com.fenlavo.emoba.widgets.dropdownpicker.EMDropdownPicker;

import java.util.List;

public class DropdownMultiSFCM extends SListItemModel {
    @Override
    public View setupCell(Context context, View convertView, ViewGroup parent, Integer itemLayout, Fragment parentFragment) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder viewHolder;
        // A recycled view is reused only if its tag is this class's ViewHolder. Any other view is
        // replaced by a newly inflated one.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(itemLayout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        this.viewHolder = viewHolder;
        // Drops any click handler that a recycled row kept from a model bound to it before.
        convertView.setOnClickListener(null);

        viewHolder.ddPicker.setupFromBuilder(emdpBuilder);

        return convertView;
    }

    private ViewHolder viewHolder;
    private EMDropdownPicker.EMDPBuilder emdpBuilder;
    private List<DropdownPickerItem> selectedItems;

    /**
     * Changes the caller's builder itself, so any other user of that builder also gets multi mode
     * and this listener.
     */
    public DropdownMultiSFCM(EMDropdownPicker.EMDPBuilder emdpBuilder){
        super("", R.layout.item_form_dropdown);

        this.emdpBuilder = emdpBuilder;
        this.emdpBuilder.setSelectionMode(EMDropdownPicker.SelectionMode.Multi).setOnItemMultiSelectionListener(new EMDropdownPicker.ItemMultiSelectionListener() {
            @Override
            public void itemsSelected(List<DropdownPickerItem> items) {
                selectedItems = items;
            }
        });
    }

    /**
     * Returns null until the picker reports a selection.
     */
    public List<DropdownPickerItem> getSelectedItems(){
        return selectedItems;
    }

    class ViewHolder {

        EMDropdownPicker ddPicker;

        ViewHolder(View view) {
            ddPicker = view.findViewById(R.id.ddPicker);
        }
    }
}
