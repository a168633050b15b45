/*
 * Builds a shared forgot-password request whose company id is filled from NOConfig when it is
 * first created. Callers then set the email through the chained setter.
 */
package com.fenlavo.netone.models.request;

import android.content.Context;

import com.fenlavo.netone.comms.NOConfig;

public class ForgotPasswordRequest {

    private static ForgotPasswordRequest instance;

    private ForgotPasswordRequest() {
    }

    public static ForgotPasswordRequest get(Context context) {
        if (instance == null) {
            instance = new ForgotPasswordRequest();
            // Only the first call reads the context; later calls return the same object and keep
            // its original company id.
            instance.setCompanyId(NOConfig.get(context).companyId);
        }
        return instance;
    }

    public String Email;
    public String CompanyId;

    public ForgotPasswordRequest setEmail(String email) {
        Email = email;
        return this;
    }

    public ForgotPasswordRequest setCompanyId(String companyId) {
        CompanyId = companyId;
        return this;
    }
}
