/*
 * Pairs a fixed device UUID with the Android device type ordinal taken from NOAppState.DeviceType.
 */
package com.fenlavo.netone.models.request;

import com.fenlavo.netone.comms.NOAppState;

public class TouchLoginRequest {
    public final String DeviceUUID;
    public Integer DeviceTypeId;

    public TouchLoginRequest(String deviceUUID) {
        this.DeviceUUID = deviceUUID;
        this.DeviceTypeId = NOAppState.DeviceType.Android.ordinal();
    }
}
