package com.quavador.dca.entity.device;

import java.io.Serializable;

/**
 * A device model the account can bind. Serializable because DeviceBean keeps one.
 */
public class StandardDeviceTypeBean implements Serializable {

    private String name;
    private String appId;
    private String image;

    public String getName() {
        return name;
    }

    public String getAppId() {
        return appId;
    }

    public String getImage() {
        return image;
    }
}
