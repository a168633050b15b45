/*
 * Hands back in one call a total amount due, lists of credit card and bank account models, and an
 * errors string.
 */
package com.fenlavo.netone.comms.delegates;

import com.fenlavo.netone.models.fragment.BankAccountModel;
import com.fenlavo.netone.models.fragment.CreditCardModel;

import java.util.List;

public interface BillPayCallback {
    void callback(Double totalAmountDue, List<CreditCardModel> creditCardModels, List<BankAccountModel> bankAccountModels, String errors);
}
