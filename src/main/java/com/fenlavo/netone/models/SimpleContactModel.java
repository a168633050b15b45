package com.fenlavo.netone.models;

/**
 * Simple data holder for some contact information
 */
public class SimpleContactModel {
	/**
	 * Plain public fields with no defaults, so both start null.
	 */
	public String Name;
	public String Phone;
}
