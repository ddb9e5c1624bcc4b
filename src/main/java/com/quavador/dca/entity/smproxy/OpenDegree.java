package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: open degree, as reported in a query or push.
 */
public class OpenDegree {

    private int value;

    public int getValue() {
        return value;
    }
}
