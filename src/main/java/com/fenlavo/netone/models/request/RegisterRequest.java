/*
 * Builds one shared registration request. The first get() sets only the device type, so the caller
 * must chain setCompanyId and the other setters before use. Each setter returns the same object,
 * and fields keep their earlier values until they are set again.
 */
package com.fenlavo.netone.models.request;

import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.models.LoggableModel;

public class RegisterRequest extends LoggableModel{

    private static RegisterRequest instance;

    private RegisterRequest() {
    }

    public static RegisterRequest get() {
        if (instance == null) {
            instance = new RegisterRequest();
            // Stores the ordinal of Android, so the number sent follows the constant order in
            // NOAppState.DeviceType.
            instance.DeviceTypeId = NOAppState.DeviceType.Android.ordinal();
        }
        return instance;
    }

    /**
     * Unlike in LoginRequest, this is not filled from NOConfig here; it stays null until
     * setCompanyId is called.
     */
    public String CompanyId;
    public String EmailAddress;
    public String Password;
    public String CustomerNumber;
    public String DeviceUUID;
    public String DeviceArn;
    public int DeviceTypeId; // see NOAppState.DeviceType

    public RegisterRequest setCompanyId(String companyId) {
        CompanyId = companyId;
        return this;
    }

    public RegisterRequest setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
        return this;
    }

    public RegisterRequest setPassword(String password) {
        Password = password;
        return this;
    }

    public RegisterRequest setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
        return this;
    }

    public RegisterRequest setDeviceUUID(String deviceUUID) {
        DeviceUUID = deviceUUID;
        return this;
    }

    public RegisterRequest setDeviceArn(String deviceArn) {
        DeviceArn = deviceArn;
        return this;
    }
}
