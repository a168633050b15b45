/*
 * Represents one alarm notification as a list row. One constructor converts a server
 * FullAlarmModel, turning second-based timestamps into Dates and the state text into a
 * NotifyMeAlarmState. The other builds a minimal row from a cause, serial number, time, icon and
 * state. setupCell draws the cause, a short time and a site label, resolving the serial number to
 * a site through NODataService. It uses the state to choose bold text and the circle colour.
 */
package com.fenlavo.netone.models.cells;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlavo.emoba.utils.EMDateUtils;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.comms.NODateUtils;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.NotifyMeAccountLink;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.models.response.FullAlarmModel;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class NotifyMeAlarmModel extends ListItemModel {
    public Integer id;
    public Integer notifyMeId;
    public Integer serialNumber;
    public String customerId;
    public String dealerId;
    public NotifyMeAccountLink link;
    public NotifyMeAlarmState state;
    public String cause;
    public Date alarmTime;
    public Date actionTime;
    public String zoneId;
    public String zoneDescription;
    public String alarmDescription;
    public String txId;
    public String rldes;
    public String area;
    public String areaDescription;
    public String sector;
    public String sensor;
    public String device;
    public String stCode;
    public String videoUrl;
    public String name;
    public String address1;
    public String address2;
    public String city;
    public String region;
    public String zip;
    /**
     * Holds EMDateUtils.timeIntervalSinceDate of the current time and the system time, taken when
     * the system time was set. It is not updated afterwards.
     */
    public Long systemTimeDifference;
    public Integer iconResId;
    private Date systemTime;

    /**
     * A null argument is ignored, which leaves both the earlier system time and its difference
     * unchanged.
     */
    public void setSystemTime(Date systemTime) {
        if (systemTime != null) {
            this.systemTime = systemTime;
            systemTimeDifference = EMDateUtils.timeIntervalSinceDate(new Date(), systemTime);
        }
    }

    public Date getSystemTime() {
        return systemTime;
    }

    /**
     * Converts a Full Alarm Model into an actual notify me alarm model
     *
     * @param alarmModel alarm data with times in seconds
     * @param link account link of the alarm
     */
    public NotifyMeAlarmModel(FullAlarmModel alarmModel, NotifyMeAccountLink link) {
        super(R.layout.item_notification);
        this.id = alarmModel.ID;
        this.notifyMeId = alarmModel.AlarmId;
        this.serialNumber = alarmModel.SerialNo;
        this.customerId = alarmModel.CustomerId;
        this.dealerId = alarmModel.DealerId;
        // Unrecognised state text gives a null state. setupCell treats a null state like closed:
        // regular text and the navigation tint.
        this.state = NotifyMeAlarmState.getState(alarmModel.State);
        this.cause = alarmModel.Cause;
        // Server times are in seconds. Multiplying by 1000L in long arithmetic gives milliseconds
        // for Date, so 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow. Missing
        // times stay null.
        this.alarmTime = (alarmModel.AlarmTime != null) ? new Date(alarmModel.AlarmTime.longValue() * 1000L) : null;
        this.actionTime = (alarmModel.ActionTime != null) ? new Date(alarmModel.ActionTime.longValue() * 1000L) : null;
        // Goes through the setter so that systemTimeDifference is computed when the model is
        // built.
        this.setSystemTime((alarmModel.SystemTime != null) ? new Date(alarmModel.SystemTime.longValue() * 1000L) : null);
        this.zoneId = alarmModel.ZoneId;
        this.zoneDescription = alarmModel.ZoneDesc;
        this.alarmDescription = alarmModel.Description;
        this.txId = alarmModel.TxId;
        this.rldes = alarmModel.Rldes;
        this.area = alarmModel.Area;
        this.areaDescription = alarmModel.AreaDescription;
        this.sector = alarmModel.Sector;
        this.sensor = alarmModel.Sensor;
        this.device = alarmModel.Device;
        this.stCode = alarmModel.StCode;
        this.videoUrl = alarmModel.VideoUrl;
        this.name = alarmModel.Name;
        this.address1 = alarmModel.Address1;
        this.address2 = alarmModel.Address2;
        this.city = alarmModel.City;
        this.region = alarmModel.Region;
        this.zip = alarmModel.Zip;
        this.link = link;
    }

    /**
     * Builds a row without a server alarm. The id, link, action and system times and all
     * descriptions stay null, and only this constructor sets iconResId.
     */
    public NotifyMeAlarmModel(String cause, Integer serialNumber, Date time, Integer iconResId, NotifyMeAlarmState state) {
        super(R.layout.item_notification);
        this.cause = cause;
        this.serialNumber = serialNumber;
        this.alarmTime = time;
        this.iconResId = iconResId;
        this.state = state;
    }

    @Override
    public View setupCell(Context context, View convertView, ViewGroup parent, Fragment fragment) {
        // view holder pattern
        NotifyMeAlarmModel.ListViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResId, parent, false);
            // well set up the ViewHolder
            viewHolder = this.new ListViewHolder(convertView);

            // store the holder with the view.
            convertView.setTag(viewHolder);
        } else {
            // we've just avoided calling findViewById() on resource everytime just use the viewHolder
            viewHolder = (NotifyMeAlarmModel.ListViewHolder) convertView.getTag();
        }

        // Colours come from the hosting fragment, which must be a BaseNOFragment for this cast to
        // succeed.
        NOConfig config = ((BaseNOFragment)fragment).config;

        viewHolder.txtTitle.setText(this.cause);
        viewHolder.txtTitle.setTextColor(config.textColor);
        viewHolder.txtDate.setVisibility(View.VISIBLE);
        viewHolder.txtDate.setText(NODateUtils.getShortTimeString(alarmTime));

        if (this.state == NotifyMeAlarmState.active) {
            viewHolder.txtTitle.setTypeface("Roboto-Bold");
        } else {
            viewHolder.txtTitle.setTypeface("Roboto-Regular");
        }

        // Looks up the site and account for the serial number. When found, the label reads
        // #customer number - site name; otherwise it shows the raw serial number, which prints as
        // null if unset.
        NODataService.Tuple<AccountSiteModel, SecurityAccountModel> tuple = NODataService.get(context).getSiteBySerialNumber(this.serialNumber);
        if (tuple != null) {
            viewHolder.txtAddress.setText("#" + tuple.y.CustomerNumber + " - " + tuple.x.Name);
        } else {
            viewHolder.txtAddress.setText(String.valueOf(this.serialNumber));
        }

        // Active alarms take the badge colour; closed or null states take the navigation tint.
        int colorToSet = (this.state == NotifyMeAlarmState.active) ? config.notificationsBadgeColor : config.navigationTintColor;

        EMDrawingUtils.setDrawableLayerColor(viewHolder.ivCircle, R.id.circle, colorToSet);

        return convertView;
    }

    @Override
    public void update(ListItemModel model) {

    }

    public class ListViewHolder {
        public FontTextView txtTitle;
        public FontTextView txtDate;
        public FontTextView txtAddress;
        public ImageView ivCircle;

        public ListViewHolder(final View convertView) {
            txtTitle = convertView.findViewById(R.id.txtTitle);
            txtDate = convertView.findViewById(R.id.txtDate);
            txtAddress = convertView.findViewById(R.id.txtAddress);
            ivCircle = convertView.findViewById(R.id.ivCircle);
        }
    }

    public enum NotifyMeAlarmState {
        active, closed;

        /**
         * Lists the server state strings that map to each state; getState searches these lists in
         * declaration order.
         */
        public List<String> description() {
            switch (this) {
                case active:
                    return Arrays.asList("new_alarm", "update_alarm", "inprogress");
                case closed:
                    return Arrays.asList("close_alarm", "closed");
                default:
                    return null;
            }
        }

        /**
         * Returns the first state whose list contains the text, so inprogress gives active and
         * closed gives closed. Any other text, including null, gives null.
         */
        public static NotifyMeAlarmState getState(String description) {
            for (NotifyMeAlarmState state : NotifyMeAlarmState.values()) {
                if (state.description().contains(description)) {
                    return state;
                }
            }
            return null;
        }
    }


}
