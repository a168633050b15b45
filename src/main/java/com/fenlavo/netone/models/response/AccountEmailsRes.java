/*
 * Adds a list of user email addresses to the common response fields.
 */
package com.fenlavo.netone.models.response;

import java.util.List;

public class AccountEmailsRes extends BaseResponse {
    public List<String> UserEmailAddresses;
}
