package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: air quality index, as reported in a query or push.
 */
public class AQI {

    private int value;

    public int getValue() {
        return value;
    }
}
