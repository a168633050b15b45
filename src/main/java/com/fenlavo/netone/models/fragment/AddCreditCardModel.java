/*
 * Carries credit card data for a site through three constructors: one names a card by id, one
 * takes a card id plus billing and expiry details, and one takes a full card number and security
 * code. Fields a constructor doesn't set keep their defaults: -1 for ids, empty strings for
 * number, security code and type, and null otherwise.
 */
package com.fenlavo.netone.models.fragment;

public class AddCreditCardModel {

	public int SiteId = -1;
	public int CardId = -1;
	public String NameOnCard;
	public String CustomerAddress;
	public String CustomerPostalCode;
	public String CardNumber = "";
	public String SecurityCode = "";
	public String ExpirationMonth;
	public String ExpirationYear;
	public String CardType = "";
	
	public AddCreditCardModel(int siteId, int cardId) {
		this.SiteId = siteId;
		this.CardId = cardId;
	}

	/**
	 * SiteId stays -1, and the number, security code and type stay empty.
	 */
	public AddCreditCardModel(int cardId, String customerAddress, String customerPostalCode, String expirationMonth, String expirationYear, String nameOnCard) {
		this.CardId = cardId;
		this.CustomerAddress = customerAddress;
		this.CustomerPostalCode = customerPostalCode;
		this.ExpirationMonth = expirationMonth;
		this.ExpirationYear = expirationYear;
		this.NameOnCard = nameOnCard;
	}
	
	/**
	 * CardId stays -1.
	 */
	public AddCreditCardModel(int siteId, String cardNumber, String cardType, String customerAddress, String customerPostalCode, String expirationMonth, String expirationYear, String nameOnCard, String securityCode) {
		this.SiteId = siteId;
		this.CardNumber = cardNumber;
		this.CardType = cardType;
		this.CustomerAddress = customerAddress;
		this.CustomerPostalCode = customerPostalCode;
		this.ExpirationMonth = expirationMonth;
		this.ExpirationYear = expirationYear;
		this.NameOnCard = nameOnCard;
		this.SecurityCode = securityCode;
	}
}
