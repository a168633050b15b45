/*
 * Carries the email, password and verification code for account creation.
 */
package com.fenlavo.netone.models.request;

public class CreateAccountRequest {

    public String EmailAddress;
    public String Password;
    public String VerificationCode;
}
