/*
 * Adds a numeric customer id, a token and an email list to the common response fields.
 */
package com.fenlavo.netone.models.response;

import java.util.List;

public class AddAccountResponse extends BaseResponse {
    public int CustomerId;
    public String Token;
    public List<String> UserEmailAddresses;
}
