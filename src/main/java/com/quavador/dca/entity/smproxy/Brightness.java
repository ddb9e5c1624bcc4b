package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: brightness, as reported in a query or push.
 */
public class Brightness {

    private int value;

    public int getValue() {
        return value;
    }
}
