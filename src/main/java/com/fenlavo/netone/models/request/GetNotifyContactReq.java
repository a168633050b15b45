/*
 * Carries a serial number and a contact id, and also inherits the BaseResponse fields such as
 * Success and Message.
 */
package com.fenlavo.netone.models.request;

import com.fenlavo.netone.models.response.BaseResponse;

public class GetNotifyContactReq extends BaseResponse{

    public Integer SerialNo;
    public Integer ContId;

    public GetNotifyContactReq(Integer serialNo, Integer contId) {
        SerialNo = serialNo;
        ContId = contId;
    }
}
