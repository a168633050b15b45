/*
 * Turns the response's credit-card records into CreditCardModel objects and marks as default the
 * card whose id matches the saved bill-pay default. Unlike the bank list, this class does not
 * extend BaseResponse, and every card gets false for the last constructor flag.
 */
package com.fenlavo.netone.models.response;

import android.content.Context;

import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.models.fragment.CreditCardModel;

import java.util.ArrayList;
import java.util.List;

public class GetCreditCardsRes {


    public List<CreditCardRes> CreditCards;



    public class CreditCardRes
    {
        public Integer CardId;
        public String Name;
        public String digits;
        public String Type;

        public String BillingAddress;
        public String BillingZipCode;

        public String ExpirationMonth;
        public String ExpirationYear;
    }


    public List<CreditCardModel> getAsCreditCardModelList(Context context) {
        // Get CreditCardModels
        List<CreditCardModel> creditCards = new ArrayList<>();

        // A null CreditCards list throws NullPointerException; an empty list returns an empty
        // result.
        for (CreditCardRes r : this.CreditCards) {

            Object defaultBillPay = Preferences.get(context).getDefaultBillPay();
            boolean isDefault =
                    defaultBillPay != null &&
                            defaultBillPay instanceof CreditCardModel &&
                            (((CreditCardModel) defaultBillPay).id == r.CardId.intValue());

            creditCards.add(new CreditCardModel(
                    r.CardId,
                    r.Name,
                    r.digits,
                    r.Type,
                    r.BillingAddress,
                    r.BillingZipCode,
                    r.ExpirationMonth,
                    r.ExpirationYear,
                    isDefault,
                    false
            ));
        }
        return creditCards;
    }
}
