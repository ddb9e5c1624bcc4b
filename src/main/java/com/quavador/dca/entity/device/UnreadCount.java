package com.quavador.dca.entity.device;

/**
 * Number of unread voice messages. deviceId is not in the reply; the manager stamps the device
 * the request was made for.
 */
public class UnreadCount {

    private int count;
    private String deviceId;

    public int getCount() {
        return count;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
