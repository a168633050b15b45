package com.fenlavo.netone.models.request;

/**
 * One instance is shared by every get() call, so CustomerNumber keeps the last value set until it
 * is overwritten.
 */
public class AddAccountRequest {

    private static AddAccountRequest AddAccountRequest;

    private AddAccountRequest() {
    }

    /**
     * Returns the shared instance and creates it on the first call.
     */
    public static AddAccountRequest get() {
        if (AddAccountRequest == null) {
            AddAccountRequest = new AddAccountRequest();
        }
        return AddAccountRequest;
    }

    public String CustomerNumber;

    public AddAccountRequest setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
        return this;
    }
}
