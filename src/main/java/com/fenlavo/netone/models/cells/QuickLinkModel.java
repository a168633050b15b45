/*
 * List cell model for one quick link. The constructor stores a label, tag, icon, icon colour and
 * click callback. setupCell binds them to a row inflated from the quick-link layout, reusing a
 * recycled row's holder when it is given one. The row and its select button fire the same
 * callback, each with a null argument.
 */
package com.fenlavo.netone.models.cells;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.widgets.FontTextView;

public class QuickLinkModel extends ListItemModel {
    public String label;
    public Integer tag;
    public Integer iconResId;
    public Integer iconColor;
    public Callback clickAction;

    /**
     * iconResId must not be null, because setupCell unboxes it to compare it with 0.
     */
    public QuickLinkModel(String label, Integer tag, Integer iconResId, Integer iconColor, final Callback clickAction) {
        super(R.layout.item_quick_link);
        this.label = label;
        this.tag = tag;
        this.iconResId = iconResId;
        this.iconColor = iconColor;
        this.clickAction = clickAction;
    }

    @Override
    public View setupCell(Context context, View rowView, ViewGroup parent, Fragment fragment) {
        QuickLinkModel.ListViewHolder listViewHolder;
        // A null rowView means there is no row to reuse. The new holder is stored as the view's
        // tag, so later binds of this row skip the findViewById lookups.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(this.layoutResId, parent, false);

            listViewHolder = new QuickLinkModel.ListViewHolder(rowView);
            rowView.setTag(listViewHolder);
        } else {
            listViewHolder = (QuickLinkModel.ListViewHolder) rowView.getTag();
        }

        // The cast requires the hosting fragment to be a BaseNOFragment. Its config supplies the
        // label colour.
        NOConfig config = ((BaseNOFragment) fragment).config;

        // An id of 0 is replaced by the forms icon and written back to the field, so every later
        // bind of this model also uses the fallback.
        iconResId = iconResId == 0 ? R.drawable.dashboard_forms_icon : iconResId;
        listViewHolder.ivIcon.setImageResource(iconResId);
        EMDrawingUtils.setDrawableLayerColor(listViewHolder.ivCircle, R.id.circle, iconColor);
        listViewHolder.txtLabel.setText(label);
        listViewHolder.txtLabel.setTextColor(config.textColor);
        // Listeners are set again on every bind, which replaces any listener left on a reused row.
        // With a null clickAction, a tap does nothing.
        rowView.setOnClickListener(v->{if(clickAction != null) clickAction.callback(null);});
        listViewHolder.selectSiteButton.setOnClickListener(v->{if(clickAction != null) clickAction.callback(null);});

        return rowView;
    }

    /**
     * Holds the row's child views. They are looked up once, when the row is inflated.
     */
    public class ListViewHolder {
        public FontTextView txtLabel;
        public ImageView ivCircle;
        public ImageView ivIcon;
        public ImageView selectSiteButton;

        public ListViewHolder(View base) {
            txtLabel = base.findViewById(R.id.txtLabel);
            ivCircle = base.findViewById(R.id.ivCircle);
            ivIcon = base.findViewById(R.id.ivIcon);
            selectSiteButton = base.findViewById(R.id.selectSiteButton);
        }
    }
}
