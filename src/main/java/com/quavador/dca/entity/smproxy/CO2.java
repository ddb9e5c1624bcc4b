package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: CO2 reading, as reported in a query or push.
 */
public class CO2 {

    private int value;

    public int getValue() {
        return value;
    }
}
