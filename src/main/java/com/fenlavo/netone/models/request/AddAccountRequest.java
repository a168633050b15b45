/*
 * Holds the customer number for adding an account in one shared, lazily created object. The
 * chained setter returns that same object, so the value persists between calls.
 */
package com.fenlavo.netone.models.request;

public class AddAccountRequest {

    private static AddAccountRequest instance;

    private AddAccountRequest() {
    }

    public static AddAccountRequest get() {
        if (instance == null) {
            instance = new AddAccountRequest();
        }
        return instance;
    }

    public String CustomerNumber;

    public AddAccountRequest setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
        return this;
    }
}
