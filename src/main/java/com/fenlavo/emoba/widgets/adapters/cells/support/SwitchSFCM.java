/*
 * A form row with a title and a SwitchCompat whose checked state is kept in this model. setupCell
 * reuses or inflates the row, restores the stored state with no listener attached, then attaches a
 * listener that copies every toggle into switchOn for isSwitchOn to read.
 */
package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public class SwitchSFCM extends SListItemModel {

    @Override
    public View setupCell(Context context, View convertView, ViewGroup parent, Integer itemLayout, Fragment parentFragment) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder viewHolder;
        // A recycled view is reused only if it carries this class's ViewHolder.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(itemLayout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        this.viewHolder = viewHolder;
        convertView.setOnClickListener(null);

        viewHolder.txtTitle.setText(title);

        // The listener of the model bound before goes first, so restoring the checked state
        // changes no model.
        viewHolder.swSwitch.setOnCheckedChangeListener(null);
        viewHolder.swSwitch.setChecked(switchOn);
        viewHolder.swSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every user toggle updates the model, so the state survives when the row is
                // recycled and bound again.
                switchOn = isChecked;
            }
        });

        return convertView;
    }

    private ViewHolder viewHolder;
    /**
     * false unless the two-argument constructor sets it.
     */
    private boolean switchOn;

    public SwitchSFCM(String title){
        super(title, R.layout.item_form_switch);
    }

    public SwitchSFCM(String title, boolean switchOn){
        super(title, R.layout.item_form_switch);
        this.switchOn = switchOn;
    }

    public boolean isSwitchOn(){
        return switchOn;
    }

    class ViewHolder {

        EMTextView txtTitle;
        SwitchCompat swSwitch;

        ViewHolder(View view) {
            txtTitle = view.findViewById(R.id.txtTitle);
            swSwitch = view.findViewById(R.id.swSwitch);
        }
    }
}
