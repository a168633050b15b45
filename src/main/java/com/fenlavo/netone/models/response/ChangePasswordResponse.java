/*
 * Adds a token string to the common success and error fields.
 */
package com.fenlavo.netone.models.response;

public class ChangePasswordResponse extends BaseResponse {

    public String Token;
}
