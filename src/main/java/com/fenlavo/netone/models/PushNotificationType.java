/*
 * Push notification kinds, each carrying a numeric rawValue from 0 for None to 6 for Invoice.
 */
package com.fenlavo.netone.models;

public enum PushNotificationType {
    None(0),
    General(1),
    NotifyMe(2),
    SystemInfo(3),
    Resources(4),
    Forms(5),
    Invoice(6);

    public int rawValue;
    PushNotificationType(int rawValue){
        this.rawValue = rawValue;
    }
}
