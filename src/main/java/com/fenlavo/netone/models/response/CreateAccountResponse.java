/*
 * Adds a token string to the common status fields of a response.
 */
package com.fenlavo.netone.models.response;

public class CreateAccountResponse extends BaseResponse {
    public String Token;
}
