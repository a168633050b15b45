/*
 * Resource screen tabs, with raw values 1 to 3.
 */
package com.fenlavo.netone.models;

public enum ResourceTab {
    Documents(1),
    Videos(2),
    Links(3);

    public int rawValue;
    ResourceTab(int rawValue){
        this.rawValue = rawValue;
    }
}
