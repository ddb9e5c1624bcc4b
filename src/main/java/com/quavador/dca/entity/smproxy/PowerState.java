package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: power state, as reported in a query or push.
 */
public class PowerState {

    private String value;

    public String getValue() {
        return value;
    }
}
