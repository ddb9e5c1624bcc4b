package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: water sensor alarm, as reported in a query or push.
 */
public class WatersensorAlarm {

    private String value;

    public String getValue() {
        return value;
    }
}
