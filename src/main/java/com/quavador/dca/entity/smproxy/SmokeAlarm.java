package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: smoke alarm, as reported in a query or push.
 */
public class SmokeAlarm {

    private String value;

    public String getValue() {
        return value;
    }
}
