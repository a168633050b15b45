/*
 * Adds a list of FullAlarmModel records to the common status fields.
 */
package com.fenlavo.netone.models.response;

import java.util.List;

public class GetAlarmsRes extends BaseResponse {
    public List<FullAlarmModel> Alarms;
}
