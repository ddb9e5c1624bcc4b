package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: battery level, as reported in a query or push.
 */
public class Battery {

    private int value;

    public int getValue() {
        return value;
    }
}
