package com.quavador.dca.entity.device;

/**
 * Network state of a device: whether it is connected, and to which Wi-Fi.
 */
public class DeviceNetState {

    private boolean online;
    private String ssid;

    public boolean isOnline() {
        return online;
    }

    public String getSsid() {
        return ssid;
    }
}
