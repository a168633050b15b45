package com.fenlavo.netone.models;

/**
 * Simple data holder for some alarm/activity information
 */
public class SimpleAlarmModel {
	/**
	 * Boxed Integer times stay null when a value is absent.
	 */
	public Integer id;
	public String EventCode;
	public Integer alarmtime;
	public Integer actiontime;
	public Integer systemtime;
	public String state;
	public String cause;
	public String description;
}
