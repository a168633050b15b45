/*
 * Carries a password, serial number and phone, all set through the constructor into public fields.
 */
package com.fenlavo.netone.models.request;

public class NotifyHandleEnrollReq {

    public String Password;
    public Integer SerialNo;
    public String Phone;

    public NotifyHandleEnrollReq(String password, Integer serialNo, String phone) {
        Password = password;
        SerialNo = serialNo;
        Phone = phone;
    }
}
