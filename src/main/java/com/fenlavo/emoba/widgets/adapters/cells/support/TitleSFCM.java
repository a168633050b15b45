/*
 * A form row that only shows its title as a heading.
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

public class TitleSFCM extends SListItemModel {

    @Override
    public View setupCell(Context context, View convertView, ViewGroup parent, Integer itemLayout, Fragment parentFragment) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is ignored, so every bind inflates a new row. The holder tag is still set on
        // it.
        convertView = inflater.inflate(itemLayout, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        convertView.setOnClickListener(null);

        viewHolder.txtTitle.setText(title);

        return convertView;
    }

    public TitleSFCM(String title){
        super(title, R.layout.item_form_title);
    }

    class ViewHolder {

        EMTextView txtTitle;

        ViewHolder(View view) {
            txtTitle = view.findViewById(R.id.txtTitle);
        }
    }
}
