package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: gas alarm, as reported in a query or push.
 */
public class GasAlarm {

    private String value;

    public String getValue() {
        return value;
    }
}
