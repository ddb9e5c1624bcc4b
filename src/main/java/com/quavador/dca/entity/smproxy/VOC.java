package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: VOC reading, as reported in a query or push.
 */
public class VOC {

    private int value;

    public int getValue() {
        return value;
    }
}
