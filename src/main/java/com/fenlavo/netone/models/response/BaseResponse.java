/*
 * Common status fields for responses. Boxed types let each field be null, which a primitive could
 * not.
 */
package com.fenlavo.netone.models.response;

public class BaseResponse {

    public Boolean Success;
    public String Message;
    public String ErrorMessage;
    public Integer ErrorCode;
}
