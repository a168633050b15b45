/*
 * Adds no fields; it carries only the inherited status and error values.
 */
package com.fenlavo.netone.models.response;

public class VerificationCodeResponse extends BaseResponse {
}
