/*
 * Holds a customer id, verification code and registration mode in one lazily created shared
 * object. Chained setters fill it, and each returns that object. A field set for one verification
 * stays for the next unless it is set again.
 */
package com.fenlavo.netone.models.request;

import com.fenlavo.netone.fragments.security.signup.RegisterFragment;

public class VerificationCodeRequest {

    private static VerificationCodeRequest instance;

    private VerificationCodeRequest() {
    }

    public static VerificationCodeRequest get() {
        if (instance == null) {
            instance = new VerificationCodeRequest();
        }
        return instance;
    }

    public String CustomerId;
    public String VerificationCode;
    /**
     * Typed as the enum of RegisterFragment, so this request depends on that fragment class.
     */
    public RegisterFragment.RegistrationMode Mode;

    public VerificationCodeRequest setCustomerId(String customerId) {
        CustomerId = customerId;
        return this;
    }

    public VerificationCodeRequest setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
        return this;
    }

    public VerificationCodeRequest setRegistrationMode(RegisterFragment.RegistrationMode mode) {
        this.Mode = mode;
        return this;
    }
}
