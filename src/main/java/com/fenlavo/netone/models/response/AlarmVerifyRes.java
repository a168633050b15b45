/*
 * Wraps an AlarmModifyRes under the Verify field, along with the common response fields.
 */
package com.fenlavo.netone.models.response;

public class AlarmVerifyRes extends BaseResponse{
    public AlarmModifyRes Verify;
}
