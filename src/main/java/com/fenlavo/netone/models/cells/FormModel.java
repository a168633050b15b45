/*
 * Represents one request form as a list row, built either from explicit values or from a JSON
 * object. setupCell binds its name, a fixed form icon and a circle colour into a recycled row
 * view. The circle colour depends on currentFilter, which the caller must set before the row is
 * drawn. Colours come from the config of the hosting BaseNOFragment.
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
import com.fenlavo.netone.fragments.requests.RequestListFragment;
import com.fenlavo.netone.widgets.FontTextView;

import org.json.JSONObject;

/**
 * Form model used to list forms for a particular request type
 */
public class FormModel extends ListItemModel {
	public int FormId;
	public String Name;
	public int FormType;
	public int OrderIndex;
	public String IconColor;
	public int IconId;
	public RequestListFragment.RequestType currentFilter;

	/**
	 * Default values for an empty form: -1 for the id, type and icon id, blank strings, and an
	 * order index of 9999.
	 */
	public FormModel() {
		this(-1, "", -1, 9999, "", -1);
	}

	public FormModel(int formId, String formName, int formType, int orderIndex, String iconColor, int iconId) {
		super(R.layout.item_request_list);
		this.FormId = formId;
		this.Name = formName;
		this.FormType = formType;
		this.OrderIndex = orderIndex;
		this.IconColor = iconColor;
		this.IconId = iconId;
	}

	/**
	 * optInt and optString do not throw on missing keys. An absent key gives 0 or an empty string,
	 * so a partial JSON object still builds a form.
	 */
	public FormModel(JSONObject jsonObject) {
		super(R.layout.item_request_list);
		FormId = jsonObject.optInt("FormId");
		Name = jsonObject.optString("Name");
		FormType = jsonObject.optInt("FormType");
		OrderIndex = jsonObject.optInt("OrderIndex");
		IconColor = jsonObject.optString("IconColor");
		IconId = jsonObject.optInt("IconId");
	}

	@Override
	public View setupCell(Context context, View convertView, ViewGroup parent, Fragment fragment) {

		// view holder pattern
		FormModel.ListViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layoutResId, parent, false);
			// well set up the ViewHolder
			viewHolder = this.new ListViewHolder(convertView);

			// store the holder with the view.
			convertView.setTag(viewHolder);
		} else {
			// we've just avoided calling findViewById() on resource everytime just use the viewHolder
			viewHolder = (FormModel.ListViewHolder) convertView.getTag();
		}

		// Colours come from the hosting fragment, which must be a BaseNOFragment for this cast to
		// succeed.
		NOConfig config = ((BaseNOFragment)fragment).config;

		viewHolder.txtName.setText(Name);
		viewHolder.txtName.setTextColor(config.textColor);

		viewHolder.ivIcon.setImageResource(R.drawable.requests_form_icon);

		// A switch on a null enum throws NullPointerException, so currentFilter must be assigned
		// before setupCell. Each of the three request types tints the circle layer with its own
		// config colour.
		switch (currentFilter) {
			case System:
				EMDrawingUtils.setDrawableLayerColor(viewHolder.ivCircle, R.id.circle, config.requestSystemColor);
				break;
			case Service:
				EMDrawingUtils.setDrawableLayerColor(viewHolder.ivCircle, R.id.circle, config.requestServiceColor);
				break;
			case General:
				EMDrawingUtils.setDrawableLayerColor(viewHolder.ivCircle, R.id.circle, config.requestGeneralColor);
				break;
		}

		return convertView;
	}

	public class ListViewHolder {

		// common
		public ImageView ivIcon;
		public ImageView ivCircle;
		public FontTextView txtName;

		/**
		 * Looks up the three views once per inflated row, so recycled rows reuse them through the
		 * view tag.
		 */
		public ListViewHolder(final View convertView) {
			ivIcon = convertView.findViewById(R.id.ivIcon);
			ivCircle = convertView.findViewById(R.id.ivCircle);
			txtName = convertView.findViewById(R.id.txtName);
		}
	}
}
