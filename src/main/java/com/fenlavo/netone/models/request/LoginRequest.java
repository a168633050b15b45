/*
 * Builds one shared login request. The first get() fills the company id from NOConfig and marks
 * the device as Android. Callers then chain setters for email, password and device UUID. Values
 * persist on the shared object between logins until they are overwritten.
 */
package com.fenlavo.netone.models.request;

import android.content.Context;

import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.models.LoggableModel;

public class LoginRequest extends LoggableModel{

    private static LoginRequest instance;

    private LoginRequest() {
    }

    public static LoginRequest get(Context context) {
        if (instance == null) {
            instance = new LoginRequest();
            instance.setCompanyId(NOConfig.get(context).companyId);
            // The value is the enum position of Android, so reordering NOAppState.DeviceType
            // changes the number sent.
            instance.DeviceTypeId = NOAppState.DeviceType.Android.ordinal();
        }
        return instance;
    }

    public String EmailAddress;
    public String Password;
    public String CompanyId;
    public int DeviceTypeId;
    public String DeviceUUID;
    public String DeviceArn;

    public LoginRequest setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
        return this;
    }

    public LoginRequest setPassword(String password) {
        Password = password;
        return this;
    }

    public LoginRequest setCompanyId(String companyId) {
        CompanyId = companyId;
        return this;
    }

    public LoginRequest setDeviceUUID(String deviceUUID) {
        DeviceUUID = deviceUUID;
        return this;
    }
}
