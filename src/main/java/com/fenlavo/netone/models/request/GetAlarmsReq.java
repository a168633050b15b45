/*
 * Carries a serial number and an alarm id, both set through the constructor.
 */
package com.fenlavo.netone.models.request;

public class GetAlarmsReq {

    public Integer SerialNo;
    public Integer AlarmId;

    public GetAlarmsReq(Integer serialNo, Integer alarmId) {
        SerialNo = serialNo;
        AlarmId = alarmId;
    }
}
