/*
 * Holds a user's id, name and email plus two optional phone numbers.
 */
package com.fenlavo.netone.models.fragment;

public class UserProfileModel {

	public int userId;
	public String firstName;
	public String lastName;
	public String email;
	public String cellPhone;
	public String homePhone;
	
	/**
	 * Both phone numbers stay null.
	 */
	public UserProfileModel(int userId, String firstName, String lastName, String email) {
		this(userId, firstName, lastName, email, null, null);
	}
	
	/**
	 * The home phone stays null.
	 */
	public UserProfileModel(int userId, String firstName, String lastName, String email, String cellPhone) {
		this(userId, firstName, lastName, email, cellPhone, null);
	}
	
	/**
	 * All values are stored as given, with no checks.
	 */
	public UserProfileModel(int userId, String firstName, String lastName, String email, String cellPhone, String homePhone) {
		this.userId = userId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.cellPhone = cellPhone;
		this.homePhone = homePhone;
	}

}
