package com.quavador.dca.entity.device;

/**
 * Basic facts of the current device.
 */
public class DeviceBasicInfo {

    private String deviceName;
    private String version;

    public String getDeviceName() {
        return deviceName;
    }

    public String getVersion() {
        return version;
    }
}
