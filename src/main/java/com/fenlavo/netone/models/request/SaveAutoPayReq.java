/*
 * Converts a chosen payment method, payment option and day into the string and int fields of an
 * auto-pay request.
 */
package com.fenlavo.netone.models.request;

import com.fenlavo.netone.fragments.bill_pay.BillPayPaymentFragment;

public class SaveAutoPayReq {

    public String AccountId;
    public String AccountType;
    public int Day = 1;

    public SaveAutoPayReq(BillPayPaymentFragment.PaymentMethod paymentMethod, int paymentOption, int currentPaymentDay) {
        // The option is written as its decimal text, so option 42 becomes "42".
        AccountId = String.valueOf(paymentOption);
        // Credit maps to "C"; every other method, null included, maps to "B".
        AccountType = (paymentMethod == BillPayPaymentFragment.PaymentMethod.Credit) ? "C": "B";
        Day = currentPaymentDay;
    }
}
