/*
 * Subclasses print as Gson JSON of their fields through toString.
 */
package com.fenlavo.netone.models;

import com.google.gson.Gson;

public class LoggableModel {
    public String toString(){
        return new Gson().toJson(this);
    }

}
