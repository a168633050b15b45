/*
 * Adds a customer id string, a token and an email list to the common fields.
 */
package com.fenlavo.netone.models.response;

import java.util.List;

public class RegisterResponse extends BaseResponse {

    public String CustomerId;
    public String Token;
    public List<String> UserEmailAddresses;
}
