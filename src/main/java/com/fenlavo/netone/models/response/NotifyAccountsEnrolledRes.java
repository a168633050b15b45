/*
 * Lists enrolled accounts, each with a serial number, contact id, customer id and a primitive
 * active flag that defaults to false.
 */
package com.fenlavo.netone.models.response;

import java.util.List;

public class NotifyAccountsEnrolledRes extends BaseResponse {


    public List<NotifyEnrolledAccount> NotifyAccountsEnrolled;

    public class NotifyEnrolledAccount {
        public Integer SerialNo;
        public Integer ContId;
        public String CustomerId;
        public boolean Active;
    }

}
