/*
 * Describes a saved bank account as a PaymentOption, adding the name, last four digits, account
 * type and bank name. The shorter constructors default isDefault and isAutoPay to false and the
 * auto-pay day to null, which the full constructor turns into -1.
 */
package com.fenlavo.netone.models.fragment;

public class BankAccountModel extends PaymentOption {
    public String accountName;
    public String lastFour;
    public String accountType;
    public String bankName;

    /**
     * Leaves every field at its default, with the PaymentOption id at -1.
     */
    public BankAccountModel() {
    }

    public BankAccountModel(int id, String bankAccountName, String accountLastFourDigits, String accountType, String bankName) {
        this(id, bankAccountName, accountLastFourDigits, accountType, bankName, false, false, null);
    }

    public BankAccountModel(int id, String bankAccountName, String accountLastFourDigits, String accountType, String bankName, boolean isDefault, boolean isAutoPay) {
        this(id, bankAccountName, accountLastFourDigits, accountType, bankName, isDefault, isAutoPay, null);
    }

    public BankAccountModel(int id, String bankAccountName, String accountLastFourDigits, String accountType, String bankName, boolean isDefault, boolean isAutoPay, Integer cardAutoPayDay) {
        // a missing auto-pay day falls back to -1, as in CreditCardModel
        super(id, isDefault, isAutoPay, cardAutoPayDay != null ? cardAutoPayDay : -1);

        this.accountName = bankAccountName;
        this.lastFour = accountLastFourDigits;
        // Any type starting with s or S becomes Savings, and anything else, such as C or Checking,
        // becomes Checking; accountType must not be null.
        this.accountType = (accountType.toLowerCase().equals("s") || accountType.toLowerCase().startsWith("s")) ? "Savings" : "Checking";
        this.bankName = bankName;
    }
}
