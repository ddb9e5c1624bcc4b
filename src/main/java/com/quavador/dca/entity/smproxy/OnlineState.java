package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: online state, as reported in a query or push.
 */
public class OnlineState {

    private String value;

    public String getValue() {
        return value;
    }
}
