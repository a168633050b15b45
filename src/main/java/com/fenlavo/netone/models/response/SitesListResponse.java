/*
 * Adds the accounts, carried as one string, to the common status fields.
 */
package com.fenlavo.netone.models.response;

public class SitesListResponse extends BaseResponse {

    public String Accounts;
}
