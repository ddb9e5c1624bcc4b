package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: carbon monoxide alarm, as reported in a query or push.
 */
public class CoAlarm {

    private String value;

    public String getValue() {
        return value;
    }
}
