/*
 * A labelled item with a checked flag and an untyped payload, for selectable lists.
 */
package com.fenlavo.netone.models;

public class CheckableItem {
    public String label;
    public boolean isChecked = false;
    public Object data;

    public CheckableItem(String label, boolean isChecked, Object data){
        this.label = label;
        this.isChecked = isChecked;
        this.data = data;
    }
}
