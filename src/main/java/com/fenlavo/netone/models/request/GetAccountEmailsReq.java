/*
 * Wraps one customer id, which is set through the constructor.
 */
package com.fenlavo.netone.models.request;

public class GetAccountEmailsReq {

    public String CustomerId;

    public GetAccountEmailsReq(String customerId) {
        CustomerId = customerId;
    }
}
