/*
 * Turns the response's list of bank accounts into BankAccountModel objects and marks the one that
 * matches the saved default bill-pay choice. Each raw record is copied field by field, with the
 * auto-process flag reduced to a boolean.
 */
package com.fenlavo.netone.models.response;

import android.content.Context;
import android.util.Log;

import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.models.fragment.BankAccountModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetBankAccountsRes extends BaseResponse {


    public List<BankAccountRes> BankAccounts;

    public List<BankAccountModel> getAsBankAccountModelList(Context context) {
        // Get BankAccountModels
        List<BankAccountModel> banks = new ArrayList<>();
        // A null BankAccounts list throws NullPointerException here; an empty list gives an empty
        // result.
        for (BankAccountRes r : this.BankAccounts) {

            // The default is read from Preferences on every pass. It counts only when it is a
            // BankAccountModel whose id equals this record's id, so a saved credit card never
            // matches.
            Object defaultBillPay =  Preferences.get(context).getDefaultBillPay();
            boolean isDefault =
                    defaultBillPay != null &&
                    defaultBillPay instanceof BankAccountModel &&
                        Objects.equals(((BankAccountModel)defaultBillPay).id, r.CustomerBankId);

            Log.d("TESTSSTTSS", "getAsBankAccountModelList: " +r.CustomerBankId );
            // Auto-process is true only for exactly "Y", so "y", "N" or no value give false.
            banks.add(new BankAccountModel(
                    r.CustomerBankId,
                    r.Name,
                    r.Account,
                    r.CheckingSavings,
                    r.BankDescription,
                    isDefault,
                    "Y".equals(r.UsedforAutoProcess),
                    r.AutoProcessDay
            ));
        }
        return banks;
    }


    public class BankAccountRes {
        public Integer CustomerBankId;
        public String Name;
        public String Account;
        public String CheckingSavings;
        public String BankDescription;
        public String UsedforAutoProcess;
        public Integer AutoProcessDay;
    }
}
