package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: SOS alarm, as reported in a query or push.
 */
public class SOSAlarm {

    private String value;

    public String getValue() {
        return value;
    }
}
