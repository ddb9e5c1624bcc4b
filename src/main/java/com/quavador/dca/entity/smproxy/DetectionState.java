package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: detection state, as reported in a query or push.
 */
public class DetectionState {

    private String value;

    public String getValue() {
        return value;
    }
}
