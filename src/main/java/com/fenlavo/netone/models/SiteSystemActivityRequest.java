package com.fenlavo.netone.models;

import com.fenlavo.netone.models.cells.SecuritySystemModel;

/**
 * Request object used to fetch activity logs
 * <p/>
 * The system fields stay "null" when no system is given
 */
public class SiteSystemActivityRequest {
	public int SiteId;
	/**
	 * Typed Object so each field can hold either the literal string "null" or the model's value.
	 */
	public Object SystemId = "null";
	public Object SystemType = "null";
	public Object SystemNumber = "null";

	public SiteSystemActivityRequest(int siteId, SecuritySystemModel model) {
		this.SiteId = siteId;
		// With no model, the three system fields keep the string "null", not a Java null.
		if (model != null) {
			this.SystemId = model.id;
			this.SystemType = model.ulinkType;
			this.SystemNumber = model.systemNumber;
		}
	}
}
