/*
 * Holds a customer id and an email in one lazily created shared object for a verification request.
 * Both chained setters return that object, so a single call chain can fill it.
 */
package com.fenlavo.netone.models.request;

import com.fenlavo.netone.models.LoggableModel;

public class RequestVerificationRequest extends LoggableModel {

    private static RequestVerificationRequest instance;

    private RequestVerificationRequest() {
    }

    public static RequestVerificationRequest get() {
        if (instance == null) {
            instance = new RequestVerificationRequest();
        }
        return instance;
    }

    /**
     * Both fields start null and keep their last value across get() calls.
     */
    public String CustomerId;
    public String EmailAddress;

    public RequestVerificationRequest setCustomerId(String customerId) {
        CustomerId = customerId;
        return this;
    }

    public RequestVerificationRequest setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
        return this;
    }

}
