/*
 * Carries the data for adding an account: its email, its number, the customer id and the user
 * emails linked to it.
 */
package com.fenlavo.netone.models;

public class AddAccountModel {
    public String AccountEmail;
    public String AccountNumber;
    public Long CustomerId;
    public String[] UserEmails;

    public AddAccountModel(String AccountEmail,  String AccountNumber, long CustomerId, String[] UserEmails) {
        this.AccountEmail = AccountEmail;
        this.AccountNumber = AccountNumber;
        this.CustomerId = CustomerId;
        this.UserEmails = UserEmails;
    }
}
