/*
 * Bundles registration data: the account email and number, a request hash, the customer id and the
 * user emails, all stored as given.
 */
package com.fenlavo.netone.models.fragment;

public class RegistrationModel {

    public String AccountEmail;
	public String AccountNumber;
    public String RequestHash;
    public int CustomerId;
    public String[] UserEmails;

	/**
	 * userEmails is stored by reference, not copied.
	 */
	public RegistrationModel(String accountEmail, String accountNumber, String requestHash, int customerId, String[] userEmails) {
		this.AccountEmail = accountEmail;
		this.AccountNumber = accountNumber;
        this.RequestHash = requestHash;
        this.CustomerId = customerId;
        this.UserEmails = userEmails;
	}	
}
