package com.quavador.dca.entity.smproxy;

/**
 * Working mode of an appliance: the appliance type (e.g. "AIR_CONDITION") and the mode value (see
 * AcMode). Sent in a SetMode command and reported in a query.
 */
public class Mode {

    private String deviceType;
    private String value;

    public Mode(String deviceType, String value) {
        this.deviceType = deviceType;
        this.value = value;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getValue() {
        return value;
    }
}
