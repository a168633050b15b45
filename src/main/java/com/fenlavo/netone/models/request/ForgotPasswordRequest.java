package com.fenlavo.netone.models.request;

import android.content.Context;

import com.fenlavo.netone.comms.NOConfig;

public class ForgotPasswordRequest {

    private static ForgotPasswordRequest ForgotPasswordRequest;

    private ForgotPasswordRequest() {
    }

    /**
     * Returns a shared instance whose CompanyId is read from NOConfig only on the first call, so
     * later contexts are ignored.
     */
    public static ForgotPasswordRequest get(Context context) {
        if (ForgotPasswordRequest == null) {
            ForgotPasswordRequest = new ForgotPasswordRequest();
            ForgotPasswordRequest.setCompanyId(NOConfig.get(context).companyId);
        }
        return ForgotPasswordRequest;
    }

    public String Email;
    public String CompanyId;

    /**
     * Email persists between calls until it is replaced.
     */
    public ForgotPasswordRequest setEmail(String email) {
        Email = email;
        return this;
    }

    public ForgotPasswordRequest setCompanyId(String companyId) {
        CompanyId = companyId;
        return this;
    }
}
