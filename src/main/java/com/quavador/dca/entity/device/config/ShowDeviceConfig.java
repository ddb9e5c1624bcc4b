/*
 * Holds a single flag, showCurRoomDevice, which is false until set and is printed by toString.
 */
package com.quavador.dca.entity.device.config;

public class ShowDeviceConfig {
    private boolean showCurRoomDevice;

    public boolean isShowCurRoomDevice() {
        return showCurRoomDevice;
    }

    public void setShowCurRoomDevice(boolean showCurRoomDevice) {
        this.showCurRoomDevice = showCurRoomDevice;
    }

    @Override
    public String toString() {
        return "ShowDeviceConfig{" +
                "showCurRoomDevice=" + showCurRoomDevice +
                '}';
    }
}
