/*
 * Holds the alarm plus a header of lowercase phone, contact, customer, dealer and password
 * strings. The cancel, reset and verify responses each nest it.
 */
package com.fenlavo.netone.models.response;

import com.fenlavo.netone.models.SimpleAlarmModel;

public class AlarmModifyRes extends BaseResponse {

    public SimpleAlarmModel alarm;
    public AlarmModifyHeaderRes header;


    public class AlarmModifyHeaderRes {

        public String phone;
        public String contid;
        public String customerid;
        public String dealerid;
        public String password;
    }
}
