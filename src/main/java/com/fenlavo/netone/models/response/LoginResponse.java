/*
 * Adds a token and two flags to the common status fields.
 */
package com.fenlavo.netone.models.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {

    public String Token;
    public boolean Verified;
    public boolean EmailSelected;
    /**
     * Gson fills AccountId from the JSON key UnverifiedAccount.
     */
    @SerializedName("UnverifiedAccount")
    public String AccountId;
}
