/*
 * A list row that only shows a text label. setupCell inflates a new row unless the recycled view
 * is tagged with this class's ListViewHolder, then sets the label to the title.
 */
package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public class TextItemModel extends SListItemModel {
    public TextItemModel(String title){
        super(title, R.layout.item_model_text);
    }

    @Override
    public View setupCell(Context context, View convertView, ViewGroup parent, Integer itemLayout, Fragment parentFragment) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ListViewHolder holder;
        // Inflates when there is no view to recycle or its tag belongs to another row type.
        // Otherwise it reuses the stored holder.
        if (convertView == null || !(convertView.getTag() instanceof ListViewHolder)) {
            convertView = inflater.inflate(itemLayout, parent, false);
            holder = new ListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        // Removes any click handler a recycled row still carries, so tapping this row does
        // nothing.
        convertView.setOnClickListener(null);

        holder.txtLabel.setText(title);

        return convertView;
    }

    class ListViewHolder {

        EMTextView txtLabel;

        ListViewHolder(View view) {
            // The label's id is itemLabel, unlike the txtTitle used by the form rows.
            txtLabel = view.findViewById(R.id.itemLabel);
        }
    }
}
