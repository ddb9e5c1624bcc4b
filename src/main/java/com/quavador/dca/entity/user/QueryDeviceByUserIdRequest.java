package com.quavador.dca.entity.user;

/**
 * One device bound to a user, as listed by queryDeviceByUserId.
 */
public class QueryDeviceByUserIdRequest {

    private String deviceId;
    private String deviceName;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
