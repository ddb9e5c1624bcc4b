package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: methane alarm, as reported in a query or push.
 */
public class Ch4Alarm {

    private String value;

    public String getValue() {
        return value;
    }
}
