/*
 * Wraps one enrolled account from the NotifyMe response, copying its serial number, contact id,
 * customer id and active flag.
 */
package com.fenlavo.netone.models;

import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.models.response.NotifyAccountsEnrolledRes;

public class NotifyMeAccountLink {
    public Integer serialNumber;
    public Integer contactId;
    public String customerId;
    public boolean active = false;

    /**
     * The constructor does not set the linked account or the linked site, so both start null.
     */
    public SecurityAccountModel linkedAccount;
    public AccountSiteModel linkedSite;

    public NotifyMeAccountLink(NotifyAccountsEnrolledRes.NotifyEnrolledAccount account){
        this.serialNumber = account.SerialNo;
        this.contactId = account.ContId;
        this.customerId = account.CustomerId;
        this.active = account.Active;
    }

    /**
     * Uses the serial number as the link's key.
     */
    public Integer getHashValue(){
        return serialNumber;
    }
}
