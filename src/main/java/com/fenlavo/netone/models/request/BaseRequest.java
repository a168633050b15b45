/*
 * Holds a single public token string for a request body.
 */
package com.fenlavo.netone.models.request;

public class BaseRequest {
    public String Token;
}
