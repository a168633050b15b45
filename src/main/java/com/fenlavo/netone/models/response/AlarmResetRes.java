/*
 * Wraps an AlarmModifyRes under the lowercase reset field, unlike Cancel and Verify.
 */
package com.fenlavo.netone.models.response;

public class AlarmResetRes extends BaseResponse{
    public AlarmModifyRes reset;
}
