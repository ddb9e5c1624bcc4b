package com.quavador.dca.entity.device;

import java.util.List;

/**
 * One device type of the account's device list, with the models that belong to it.
 */
public class DeviceTypeBean {

    private String type;
    private List<StandardDeviceTypeBean> devices;

    public String getType() {
        return type;
    }

    public List<StandardDeviceTypeBean> getDevices() {
        return devices;
    }
}
