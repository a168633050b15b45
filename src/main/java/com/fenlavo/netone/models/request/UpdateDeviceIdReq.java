/*
 * Carries a device UUID and a device type number, both set through the constructor.
 */
package com.fenlavo.netone.models.request;

public class UpdateDeviceIdReq {

    public String DeviceUUID;
    public Integer DeviceType;

    public UpdateDeviceIdReq(String deviceUUID, Integer deviceType) {
        DeviceUUID = deviceUUID;
        DeviceType = deviceType;
    }

}
