/*
 * Holds one alarm record as plain public fields: identifiers, address and location text, zone and
 * device descriptions, a video URL and three Long time values. It does not extend BaseResponse, so
 * it has no status fields; GetAlarmsRes lists it.
 */
package com.fenlavo.netone.models.response;

public class FullAlarmModel {

    public Integer ID;
    public String Address1;
    public String Address2;
    public Long ActionTime;
    public String StCode;
    public String Name;
    public String CustomerId;
    public Integer SerialNo;
    public String State;
    public String City;
    public String Zip;
    public String Sensor;
    public String ZoneId;
    public String Rldes;
    public String Area;
    public Integer AlarmId;
    public String Sector;
    public String TxId;
    public Long SystemTime;
    public String Region;
    public String AreaDescription;
    public String VideoUrl;
    public String DealerId;
    public Long AlarmTime;
    public String Description;
    public String ZoneDesc;
    public String Device;
    public String Cause;
}
