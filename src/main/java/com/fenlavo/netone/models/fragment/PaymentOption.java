/*
 * Holds the fields shared by saved payment methods: the id, the default and auto-pay flags, and
 * the auto-pay day.
 */
package com.fenlavo.netone.models.fragment;

public class PaymentOption {

	public int id;
	public boolean isDefault;
    public boolean isAutoPay;
    public Integer autoPayDay;

	
	/**
	 * Uses -1 for the id and null for the auto-pay day.
	 */
	public PaymentOption() {
        this.id = -1;
        this.isDefault = false;
        this.isAutoPay = false;
        this.autoPayDay = null;
	}

    /**
     * autoPayDay is boxed from an int, so instances built here never hold null.
     */
    public PaymentOption(int id, boolean isDefault, boolean isAutoPay, int autoPayDay) {
        this.id = id;
        this.isDefault = isDefault;
        this.isAutoPay = isAutoPay;
        this.autoPayDay = autoPayDay;
    }
}
