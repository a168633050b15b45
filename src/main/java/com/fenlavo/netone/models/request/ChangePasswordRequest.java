/*
 * Keeps the new password in one lazily created shared object, so the value stays set until
 * setPassword overwrites it.
 */
package com.fenlavo.netone.models.request;

public class ChangePasswordRequest {

    private static ChangePasswordRequest instance;

    private ChangePasswordRequest() {
    }

    public static ChangePasswordRequest get() {
        if (instance == null) {
            instance = new ChangePasswordRequest();
        }
        return instance;
    }

    public String Password;

    public ChangePasswordRequest setPassword(String password) {
        this.Password = password;
        // Returns the shared instance, which is the same object as this.
        return instance;
    }
}
