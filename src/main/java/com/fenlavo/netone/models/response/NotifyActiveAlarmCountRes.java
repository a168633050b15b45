/*
 * Gson maps the capitalized JSON keys onto lowercase fields. getTotalAlarmCount sums the active
 * counts of all listed serial numbers.
 */
package com.fenlavo.netone.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotifyActiveAlarmCountRes extends BaseResponse {

    @SerializedName("NotifyActiveAlarmCount")
    public List<NotifyAlarmCountItem> notifyActiveAlarmCount;

    public Integer getTotalAlarmCount() {

        int totalActiveAlarmCount = 0;
        // Counts of 2 and 3 give 5. An empty list gives 0, while a null list or a null count
        // throws NullPointerException.
        for (NotifyAlarmCountItem item : notifyActiveAlarmCount) {
            totalActiveAlarmCount += item.activeAlarmCount;
        }

        return totalActiveAlarmCount;
    }

    public class NotifyAlarmCountItem {
        @SerializedName("SerialNo")
        public Integer serialNo;
        @SerializedName("ActiveAlarmCount")
        public Integer activeAlarmCount;
    }


}
