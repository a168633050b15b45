/*
 * Holds the choices of a bill payment in progress: balance or a set amount, the method and option
 * indexes, the selected invoices and autopay.
 */
package com.fenlavo.netone.models;

import android.util.Log;

import java.util.ArrayList;

public class BillPayState {
    public boolean payingBalance = true;
    public double amount = 0;
    public int paymentMethodIndex =0;
    public int paymentOptionIndex = 0;
    public boolean updated = false;
    public ArrayList<Integer> selectedInvoices = null;
    public boolean isAutoPay = false;

    /**
     * Restores every field to its declared starting value, so each new field needs a matching line
     * here.
     */
    public void reset(){

        Log.d("reset", "called");
        payingBalance = true;
        amount = 0;
        paymentMethodIndex =0;
        paymentOptionIndex = 0;
        updated = false;
        selectedInvoices = null;
        isAutoPay = false;
    }
}
