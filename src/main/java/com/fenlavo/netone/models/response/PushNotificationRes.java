/*
 * Bundles a push notification's type id, site id, id, name, title, message and alert, each set
 * through the constructor into lowercase public fields.
 */
package com.fenlavo.netone.models.response;

import com.fenlavo.netone.models.NotificationAlert;

public class PushNotificationRes {

    public Integer typeid;
    public Integer siteid;
    public Integer serialno;
    public Integer id;
    public String name;
    public String title;
    public String message;
    public NotificationAlert alert;

    public PushNotificationRes(Integer typeId, Integer siteId, Integer id, String name, String title, String message, NotificationAlert alert) {
        this.typeid = typeId;
        this.siteid = siteId;
        this.id = id;
        this.name = name;
        this.title = title;
        this.message = message;
        this.alert = alert;
    }
}
