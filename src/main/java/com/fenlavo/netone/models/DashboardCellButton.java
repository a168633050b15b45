/*
 * Describes one dashboard button: its kind, plus an optional label, tag, color and icon name.
 */
package com.fenlavo.netone.models;

public class DashboardCellButton {
    public enum DashboardButtonType {
        BillPay,
        Requests,
        Resources,
        SystemInfo,
        Form
    }

    public DashboardButtonType type;
    public String label;
    public Integer tag;
    public Integer color;
    public String icon;

    /**
     * The type-only constructor leaves label, tag, color and icon null, so readers must allow for
     * missing values.
     */
    public DashboardCellButton(DashboardButtonType type){

        this.type = type;
        label = null;
        tag = null;
        color = null;
        icon = null;
    }
    public DashboardCellButton(DashboardButtonType type, String label, Integer tag, Integer color, String icon){
        this.type = type;
        this.label = label;
        this.tag = tag;
        this.color = color;
        this.icon = icon;
    }
}
