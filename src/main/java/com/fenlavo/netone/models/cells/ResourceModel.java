/*
 * List cell model for one resource-library entry, built either from explicit values or from a JSON
 * object. setupCell inflates or reuses the resource-list row and shows the name with the details
 * line hidden. It then picks the icon and the circle colour from currentFilter and the fragment's
 * NOConfig. Neither constructor sets currentFilter, so the caller must assign it before the cell
 * is bound.
 */
package com.fenlavo.netone.models.cells;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.resource_library.ResourceActivityFragment;
import com.fenlavo.netone.widgets.FontTextView;

import org.json.JSONObject;

public class ResourceModel extends ListItemModel {
    public int id;
    public String name;
    public String url;
    /**
     * Sort position, taken from OrderIndex in the JSON constructor.
     */
    public int index;
    public ResourceActivityFragment.ResourceType currentFilter;

    public ResourceModel(int id, String name, String url, int orderIndex){
        super(R.layout.item_resource_list);
        this.id = id;
        this.name = name;
        this.url = url;
        this.index = orderIndex;
    }

    /**
     * The opt getters do not throw on missing keys. An absent LinkId or OrderIndex gives 0, and an
     * absent Description or URL gives an empty string.
     */
    public ResourceModel(JSONObject resourceJson){
        super(R.layout.item_resource_list);
        this.id = resourceJson.optInt("LinkId");
        this.name = resourceJson.optString("Description");
        this.url = resourceJson.optString("URL");
        this.index = resourceJson.optInt("OrderIndex");
    }

    @Override
    public View setupCell(Context context, View rowView, ViewGroup parent, Fragment fragment) {
        ResourceModel.ListViewHolder listViewHolder;
        // A null rowView means a fresh inflation. The holder goes into the view's tag so a reused
        // row can fetch it instead of searching its children again.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(this.layoutResId, parent, false);

            listViewHolder = new ResourceModel.ListViewHolder(rowView);
            rowView.setTag(listViewHolder);
        } else {
            listViewHolder = (ResourceModel.ListViewHolder)rowView.getTag();
        }
        // The cast requires the hosting fragment to be a BaseNOFragment. Its config provides the
        // text and per-type colours.
        NOConfig config = ((BaseNOFragment) fragment).config;

        listViewHolder.txtName.setText(name);
        listViewHolder.txtName.setTextColor(config.textColor);
        // The details line is hidden on every bind, because this cell shows only the name.
        listViewHolder.txtDetails.setVisibility(View.GONE);

        // A null currentFilter makes this switch throw. Any ResourceType without a case here
        // leaves the icon and circle colour as the reused row last had them.
        switch (this.currentFilter) {

            case Videos:
                listViewHolder.ivIcon.setImageResource(R.drawable.resources_videos);
                EMDrawingUtils.setDrawableLayerColor(listViewHolder.ivCircle, R.id.circle, config.resourceVideoColor);
                break;
            case Documents:
                listViewHolder.ivIcon.setImageResource(R.drawable.resources_documents);
                EMDrawingUtils.setDrawableLayerColor(listViewHolder.ivCircle, R.id.circle, config.resourceDocumentColor);
                break;
            case Links:
                listViewHolder.ivIcon.setImageResource(R.drawable.resources_links);
                EMDrawingUtils.setDrawableLayerColor(listViewHolder.ivCircle, R.id.circle, config.resourceLinkColor);
                break;
        }

        return rowView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    public class ListViewHolder{
        public ImageView ivIcon;
        public ImageView ivCircle;
        public FontTextView txtName;
        public FontTextView txtDetails;
        public FontTextView subtitle;

        public ListViewHolder(View base){
            ivIcon = base.findViewById(R.id.ivIcon);
            ivCircle = base.findViewById(R.id.ivCircle);
            txtName = base.findViewById(R.id.txtName);
            txtDetails = base.findViewById(R.id.txtDetails);
            subtitle = base.findViewById(R.id.txtSubtitle);
        }
    }
}
