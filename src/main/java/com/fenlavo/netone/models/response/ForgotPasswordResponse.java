/*
 * Adds no fields; it carries only the inherited status and error fields.
 */
package com.fenlavo.netone.models.response;

public class ForgotPasswordResponse extends BaseResponse {
}
