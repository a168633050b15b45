/*
 * A form row that shows a title and, when tapped, passes this model to the callback given at
 * construction. setupCell reuses the recycled row or inflates one, sets the title and installs a
 * new click listener on every bind.
 */
package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public class LinkedSFCM extends SListItemModel {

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
        // Clears the click handler left by a previous model before this model's own handler is set
        // below.
        convertView.setOnClickListener(null);

        viewHolder.txtTitle.setText(title);

        // Passes the model itself, so one callback can tell which row was tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, a tap does nothing.
                if (callback != null) {
                    callback.callback(LinkedSFCM.this);
                }
            }
        });

        return convertView;
    }

    private ViewHolder viewHolder;
    private Callback callback;

    public LinkedSFCM(String title, Callback callback){
        super(title, R.layout.item_form_linked);

        this.callback = callback;
    }

    class ViewHolder {

        EMTextView txtTitle;

        ViewHolder(View view) {
            txtTitle = view.findViewById(R.id.txtTitle);
        }
    }
}
