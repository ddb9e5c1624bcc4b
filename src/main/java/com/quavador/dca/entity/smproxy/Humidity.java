package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: humidity, as reported in a query or push.
 */
public class Humidity {

    private int value;

    public int getValue() {
        return value;
    }
}
