/*
 * Describes a saved credit card as a PaymentOption, adding the holder name, last four digits,
 * type, billing address and expiry. Each shorter constructor fills in defaults and delegates to
 * the next until the full one runs. isDefault and isAutoPay default to false, and the auto-pay day
 * defaults to -1.
 */
package com.fenlavo.netone.models.fragment;

public class CreditCardModel extends PaymentOption {
    public String nameOnCard;
    public String lastFour;
    public String cardType;
    public String billingAddress;
    public String billingZip;
    public String expMonth;
    public String expYear;

    /**
     * Leaves all fields at their defaults, with id -1 and autoPayDay null.
     */
    public CreditCardModel() {
    }

    public CreditCardModel(int id, String nameOnCard, String lastFour, String cardType,
                           String address, String zip, String month, String year) {
        this(id, nameOnCard, lastFour, cardType, address, zip, month, year, false, false);
    }

    public CreditCardModel(int id, String nameOnCard, String lastFour, String cardType,
                           String address, String zip, String month, String year, boolean isDefault) {
        this(id, nameOnCard, lastFour, cardType, address, zip, month, year, isDefault, false);
    }

    public CreditCardModel(int id, String nameOnCard, String lastFour, String cardType,
                           String address, String zip, String month, String year, boolean isDefault, boolean isAutoPay) {
        this(id, nameOnCard, lastFour, cardType, address, zip, month, year, isDefault, isAutoPay, Integer.valueOf(-1));
    }

    public CreditCardModel(int id, String nameOnCard, String lastFour, String cardType,
                           String address, String zip, String month, String year, boolean isDefault, boolean isAutoPay, Integer cardAutoPayDay) {
        // cardAutoPayDay is unboxed into PaymentOption's int parameter, so it must not be null.
        super(id, isDefault, isAutoPay, cardAutoPayDay);

        this.nameOnCard = nameOnCard;
        this.lastFour = lastFour;
        this.cardType = cardType;
        this.billingAddress = address;
        this.billingZip = zip;
        // A one-digit month gets a leading zero, so 3 becomes 03 while 11 stays as is; month must
        // not be null.
        this.expMonth = (month.length() == 1) ? "0" + month : month;
        this.expYear = year;
    }
}
