/*
 * Carries a bank account for a site through three constructors. Two of them reference an existing
 * customer bank entry by id, and one takes full account details. Name and Bank mirror AccountName
 * and BankName, so each constructor that sets one also sets its twin.
 */
package com.fenlavo.netone.models.fragment;

public class AddBankAccountModel {

	public int SiteId = -1;
	public int BankId = -1;
	public int CustomerBankId = -1;
	public String AccountName;
	public String Name; // Same as AccountName
	public String BankName;
	public String Bank; // Same as BankName
	/**
	 * Set only by the detail constructor and empty otherwise.
	 */
	private String AccountNumber = "";
	private String RoutingNumber = "";
	private String CheckingSavings = "";
	private String DescriptionString = "";

	
	/**
	 * Copies customerBankId into both BankId and CustomerBankId; the names stay null.
	 */
	public AddBankAccountModel(int siteId, int customerBankId) {
		this.SiteId = siteId;
		this.BankId = customerBankId;
		this.CustomerBankId = customerBankId;
		
	}
	
	public AddBankAccountModel(int siteId, int customerBankId, String name, String bankName) {
		this.SiteId = siteId;
		this.BankId = customerBankId;
		this.CustomerBankId = customerBankId;
		this.AccountName = name;
		this.Name = name;
		this.BankName = bankName;
		this.Bank = bankName;
		
	}
	
	/**
	 * BankId and CustomerBankId keep their -1 defaults here.
	 */
	public AddBankAccountModel(int siteId, String accountNumber, String accountName, String routingNumber, String checkingSavings, String bankName, String description) {
		this.SiteId = siteId;
		this.AccountName = accountName;
		this.Name = accountName;
		this.BankName = bankName;
		this.Bank = bankName;
		this.AccountNumber = accountNumber;
		this.RoutingNumber = routingNumber;
		this.CheckingSavings = checkingSavings;
		this.DescriptionString = description;
	}
}
