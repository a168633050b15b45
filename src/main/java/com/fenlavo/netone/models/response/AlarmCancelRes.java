/*
 * Wraps the AlarmModifyRes result of a cancel under the Cancel field.
 */
package com.fenlavo.netone.models.response;

public class AlarmCancelRes extends BaseResponse {
    public AlarmModifyRes Cancel;
}
