/*
 * Carries an alarm id, serial number and password, all set through the constructor into public
 * fields.
 */
package com.fenlavo.netone.models.request;

public class AlarmModifyReq {

    public Integer AlarmId;
    public Integer SerialNo;
    public String Password;

    public AlarmModifyReq(Integer alarmId, Integer serialNo, String password) {
        AlarmId = alarmId;
        SerialNo = serialNo;
        Password = password;
    }
}
