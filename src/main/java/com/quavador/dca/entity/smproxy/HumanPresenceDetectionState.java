package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: human presence detection state, as reported in a query or push.
 */
public class HumanPresenceDetectionState {

    private String value;

    public String getValue() {
        return value;
    }
}
