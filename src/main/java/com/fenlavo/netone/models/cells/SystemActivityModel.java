/*
 * List cell model for one system activity entry, built from given strings or from a JSON object
 * with Text, Type and DateString keys. The JSON constructor parses the timestamp once and keeps
 * both a display string and its epoch milliseconds. setupCell puts the text and date into the
 * resource-list row. It chooses the icon and circle colour by activity type and hides the arrow.
 */
package com.fenlavo.netone.models.cells;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.widgets.FontTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class SystemActivityModel extends ListItemModel {
    public String activityString;
    public String activityDate;
    public SystemActivityType activityType;
    /**
     * Only the JSON constructor sets this, and it is taken from the same Date as activityDate, so
     * the two agree. The string constructor leaves it at 0.
     */
    public long activityDateMillis;

    public enum SystemActivityType {
        Security,
        Service
    }

    /**
     * activityType must not be null, because setupCell switches on it.
     */
    public SystemActivityModel(String activityString, String activityDate, SystemActivityType activityType) {
        super(R.layout.item_resource_list);
        this.activityString = activityString;
        this.activityDate = activityDate;
        this.activityType = activityType;
    }

    public SystemActivityModel (JSONObject activityJson){
        super(R.layout.item_resource_list);

        this.activityString = activityJson.optString("Text");
        // Any Type other than exactly "Service" becomes Security, and so does a missing key, which
        // reads as an empty string.
        this.activityType = activityJson.optString("Type").equals("Service") ? SystemActivityType.Service : SystemActivityType.Security;
        String dateString = activityJson.optString("DateString");

        // Starts as the current time. If the parse fails, for example on a missing DateString or
        // one without a fraction, the entry shows the time of construction and is still created.
        Date d = new Date();
        // Locale.US keeps parsing and AM/PM formatting independent of the device locale. The
        // fraction is cut to its first three digits, the milliseconds the pattern reads.
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        try {
            // For example, a fraction ".1234567" becomes ".123", and a fraction of three digits or
            // fewer is left as it is. parse reads from the start and ignores trailing text such as
            // a zone suffix, so the time is taken in the device's default time zone.
            d = parseFormat.parse(dateString.replaceFirst("(\\.\\d{3})\\d+", "$1"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "hh" with "a" gives a 12-hour clock followed by the AM or PM marker.
        SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);

        this.activityDate = displayFormat.format(d);
        this.activityDateMillis = d.getTime();
    }

    @Override
    public View setupCell(Context context, View rowView, ViewGroup parent, Fragment fragment) {
        SystemActivityModel.ListViewHolder listViewHolder;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(this.layoutResId, parent, false);

            listViewHolder = new SystemActivityModel.ListViewHolder(rowView);
            rowView.setTag(listViewHolder);
        } else {
            listViewHolder = (SystemActivityModel.ListViewHolder)rowView.getTag();
        }
        // The cast requires the hosting fragment to be a BaseNOFragment. Its config gives the text
        // colour and the per-type circle colours.
        NOConfig config = ((BaseNOFragment) fragment).config;

        listViewHolder.txtName.setText(activityString);
        listViewHolder.txtName.setTextColor(config.textColor);
        listViewHolder.txtDetails.setText(activityDate);

        // Starts at the system colour. The switch then sets the colour for each type, so the
        // circle colour follows activityType.
        int imageBackgroundColor = config.systemInfoColor;

        // A null activityType makes this switch throw.
        switch (this.activityType){
            case Security:
                listViewHolder.ivIcon.setImageResource(R.drawable.system_icon);
                imageBackgroundColor = config.systemInfoColor;
                break;
            case Service:
                listViewHolder.ivIcon.setImageResource(R.drawable.requests_form_icon);
                imageBackgroundColor = config.requestGeneralColor;
        }

        EMDrawingUtils.setDrawableLayerColor(listViewHolder.ivCircle, R.id.circle, imageBackgroundColor);
        // The arrow is hidden on every bind, and no click listener is set on these rows.
        listViewHolder.arrow.setVisibility(View.GONE);

        return rowView;
    }

    public class ListViewHolder{
        public ImageView ivIcon;
        public ImageView ivCircle;
        public FontTextView txtName;
        public FontTextView txtDetails;
        public ImageButton arrow;

        public ListViewHolder(View base){
            ivIcon = base.findViewById(R.id.ivIcon);
            ivCircle = base.findViewById(R.id.ivCircle);
            txtName = base.findViewById(R.id.txtName);
            txtDetails = base.findViewById(R.id.txtDetails);
            arrow = base.findViewById(R.id.arrow);
        }
    }
}
