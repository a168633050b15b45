/*
 * A notification's title and body text, with the body passed first.
 */
package com.fenlavo.netone.models;

public class NotificationAlert{
    public String body;
    public String title;

    public NotificationAlert(String body, String title){
        this.body = body;
        this.title = title;
    }
}
