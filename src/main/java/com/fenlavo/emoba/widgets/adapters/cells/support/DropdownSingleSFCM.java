/*
 * A form row that shows an EMDropdownPicker for a single choice. The constructor puts a listener
 * on the passed builder that stores the chosen item in this model. setupCell reuses or inflates
 * the row and applies that builder to its picker on every bind. getSelectedItem reads the stored
 * choice.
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

public class DropdownSingleSFCM extends SListItemModel {
    @Override
    public View setupCell(Context context, View convertView, ViewGroup parent, Integer itemLayout, Fragment parentFragment) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(itemLayout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        this.viewHolder = viewHolder;
        convertView.setOnClickListener(null);

        // The same builder is applied on every bind, so the listener keeps writing to this model
        // whichever row shows it.
        viewHolder.ddPicker.setupFromBuilder(emdpBuilder);

        return convertView;
    }

    private ViewHolder viewHolder;
    private EMDropdownPicker.EMDPBuilder emdpBuilder;
    private DropdownPickerItem selectedItem;

    public DropdownSingleSFCM(EMDropdownPicker.EMDPBuilder emdpBuilder){
        super("", R.layout.item_form_dropdown);

        this.emdpBuilder = emdpBuilder;
        // The selection mode is not set here, so whatever mode the builder already has is kept.
        this.emdpBuilder.setOnItemSelectionListener(new EMDropdownPicker.ItemSelectionListener() {
            @Override
            public void itemSelected(DropdownPickerItem item) {
                selectedItem = item;
            }
        });
    }

    /**
     * Returns null until the picker reports a selection.
     */
    public DropdownPickerItem getSelectedItem(){
        return selectedItem;
    }

    class ViewHolder {

        EMDropdownPicker ddPicker;

        ViewHolder(View view) {
            ddPicker = view.findViewById(R.id.ddPicker);
        }
    }
}
