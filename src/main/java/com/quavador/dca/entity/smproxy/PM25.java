package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: PM2.5 reading, as reported in a query or push.
 */
public class PM25 {

    private int value;

    public int getValue() {
        return value;
    }
}
