/*
 * List cell model for one security system, built from explicit values or from a JSON object whose
 * SystemType number is mapped onto SystemTypeEnum. The enum supplies display strings and an
 * abbreviation, which idString puts in front of the numeric id. setupCell fills the shared
 * resource-list row with the system icon, name and model number. Tapping the row opens a
 * SystemsDetailsFragment for this model through the hosting fragment's delegate.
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
import com.fenlavo.netone.fragments.systems.SystemsDetailsFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.widgets.FontTextView;

import org.json.JSONObject;

public class SecuritySystemModel extends ListItemModel {

    public int id;
    public int systemNumber;
    public String name;
    public String modelNumber;
    public int ulinkType;
    public int systemType;

    /**
     * Both constructors start this at Unknown, and only the JSON constructor can change it.
     */
    public SystemTypeEnum typeEnum;

    /**
     * Each constant's rawValue is the number the JSON SystemType field carries for that kind of
     * system.
     */
    public enum SystemTypeEnum {
        Unknown(-1),
        Linked(0),
        Sedona(1),
        Bold(2);

        public int rawValue;

        SystemTypeEnum(int value){
            this.rawValue = value;
        }

        /**
         * Gives the same string as getListText for every constant, which is empty for Unknown and
         * Linked.
         */
        public String getDisplayText(){
        String text = "";

        switch (this){
            case Unknown:
                text = "";
                break;
            case Linked:
                text = "";
                break;
            case Sedona:
                text = "(Service)";
                break;
            case Bold:
                text = "(Security)";
                break;
        }

        return text;
    }

        /**
         * Unknown and Sedona share the abbreviation S, so an id string alone cannot tell these two
         * kinds apart.
         */
        public String getDisplayAbbreviation(){
        String abbreviation = "";

        switch (this){
            case Unknown:
                abbreviation = "S";
                break;
            case Linked:
                abbreviation = "SM";
                break;
            case Sedona:
                abbreviation = "S";
                break;
            case Bold:
                abbreviation = "M";
                break;
        }

        return abbreviation;
    }

        public String getListText(){
        String text = "";

        switch (this){
            case Unknown:
                text = "";
                break;
            case Linked:
                text = "";
                break;
            case Sedona:
                text = "(Service)";
                break;
            case Bold:
                text = "(Security)";
                break;
        }

        return text;
    }
    }


    /**
     * Here systemType keeps its default of 0 while typeEnum stays Unknown. The two fields only
     * match when the model is built from JSON.
     */
    public SecuritySystemModel(int id, int systemNumber, String name, String modelNumber, int ulinkType){
        super(R.layout.item_resource_list);
        this.typeEnum = SystemTypeEnum.Unknown;
        this.id = id;
        this.systemNumber = systemNumber;
        this.name = name;
        this.modelNumber = modelNumber;
        this.ulinkType = ulinkType;
    }
    /**
     * Missing keys read as 0 or as an empty string instead of throwing.
     */
    public SecuritySystemModel(JSONObject systemJson){
        super(R.layout.item_resource_list);
        this.typeEnum = SystemTypeEnum.Unknown;
        this.id = systemJson.optInt("SystemID");
        this.systemNumber = systemJson.optInt("SystemNumber");
        this.name = systemJson.optString("Name");
        this.modelNumber = systemJson.optString("Model");
        this.ulinkType = systemJson.optInt("ULinkType");
        this.systemType = systemJson.optInt("SystemType");
        // Scans the four constants for a matching rawValue. An absent SystemType reads as 0 and so
        // maps to Linked. A number with no match, such as 5, leaves typeEnum at Unknown.
        for (SystemTypeEnum typeEnum : SystemTypeEnum.values()) {
            if (typeEnum.rawValue == this.systemType){
                this.typeEnum = typeEnum;
            }
        }
    }

    /**
     * For example, Bold with id 42 gives "M42", and Sedona with id 17 gives "S17". An Unknown
     * system with id 17 also gives "S17".
     */
    public String idString(){
        return String.format("%s%d", this.typeEnum.getDisplayAbbreviation(), this.id);
    }

    @Override
    public View setupCell(Context context, View rowView, ViewGroup parent, Fragment fragment) {
        SecuritySystemModel.ListViewHolder listViewHolder;
        // With no row to reuse, the row is inflated and its holder is stored in the tag. Otherwise
        // the cached holder is read back.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(this.layoutResId, parent, false);

            listViewHolder = new SecuritySystemModel.ListViewHolder(rowView);
            rowView.setTag(listViewHolder);
        } else {
            listViewHolder = (SecuritySystemModel.ListViewHolder)rowView.getTag();
        }

        // The cast requires the hosting fragment to be a BaseNOFragment. Its config gives the
        // circle and text colours.
        NOConfig config = ((BaseNOFragment) fragment).config;
        listViewHolder.ivIcon.setImageResource(R.drawable.system_icon);
        EMDrawingUtils.setDrawableLayerColor(listViewHolder.ivCircle, R.id.circle, config.systemInfoColor);
        listViewHolder.txtName.setText(name);
        listViewHolder.txtName.setTextColor(config.textColor);
        listViewHolder.txtDetails.setText(modelNumber);

        // The listener holds this model and the fragment. If the delegate is null at tap time, the
        // tap is ignored. Otherwise the details fragment receives the hosting fragment's
        // parentFragmentDelegate and is requested with a horizontal slide.
        rowView.setOnClickListener((View view) -> {
            if(((BaseNOFragment)fragment).delegate != null) {
                SystemsDetailsFragment detailsFragment = SystemsDetailsFragment.getInstance(this);
                detailsFragment.parentFragmentDelegate = ((BaseNOFragment) fragment).parentFragmentDelegate;
                ((BaseNOFragment) fragment).delegate.requestFragmentChange(detailsFragment, AnimationType.SlideHorizontal, true);
            }
        });

        return rowView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    public class ListViewHolder{
        public ImageView ivIcon;
        public ImageView ivCircle;
        public FontTextView txtName;
        public FontTextView txtDetails;
        public FontTextView txtSubtitle;

        public ListViewHolder(View base){
            ivIcon = base.findViewById(R.id.ivIcon);
            ivCircle = base.findViewById(R.id.ivCircle);
            txtName = base.findViewById(R.id.txtName);
            txtDetails = base.findViewById(R.id.txtDetails);
            txtSubtitle = base.findViewById(R.id.txtSubtitle);
        }
    }
}
