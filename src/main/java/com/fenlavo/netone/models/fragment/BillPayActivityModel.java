/*
 * Pairs one bill-pay activity's details text with its date string, both stored as given.
 */
package com.fenlavo.netone.models.fragment;

public class BillPayActivityModel {
	public String details;
	public String date;
	
	public BillPayActivityModel(String details, String date) {
		this.details = details;
		this.date = date;
	}

}
