/*
 * Holds a process-wide list of invoices and one shared instance in static fields; getInstance is
 * an instance method returning that shared object.
 */
package com.fenlavo.netone.fragments.bill_pay;

import com.fenlavo.netone.models.cells.BillPayInvoiceModel;

import java.util.ArrayList;
import java.util.List;

public class BillPayActivityState {
    public static List<BillPayInvoiceModel> unfilteredInvoices = new ArrayList<>();
    public static BillPayActivityState instance = new BillPayActivityState();
    public BillPayActivityState getInstance() {
        return instance;
    }
}
