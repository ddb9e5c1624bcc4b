package com.quavador.dca.entity.device;

/**
 * Status of a device: whether it is online and its volume.
 */
public class DeviceStatus {

    private boolean online;
    private int volume;

    public boolean isOnline() {
        return online;
    }

    public int getVolume() {
        return volume;
    }
}
