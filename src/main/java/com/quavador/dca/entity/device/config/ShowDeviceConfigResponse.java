/*
 * Wraps one ShowDeviceConfig, which is null until set. KEY matches the field name
 * showDeviceConfig, and toString embeds the nested object's toString, or "null" when it is unset.
 */
package com.quavador.dca.entity.device.config;

public class ShowDeviceConfigResponse {
    public static final String KEY = "showDeviceConfig";

    @Override
    public String toString() {
        return "ShowDeviceConfigResponse{" +
                "showDeviceConfig=" + showDeviceConfig +
                '}';
    }

    private ShowDeviceConfig showDeviceConfig;

    public ShowDeviceConfig getShowDeviceConfig() {
        return showDeviceConfig;
    }

    public void setShowDeviceConfig(ShowDeviceConfig showDeviceConfig) {
        this.showDeviceConfig = showDeviceConfig;
    }
}
