package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: TDS reading, as reported in a query or push.
 */
public class TDS {

    private int value;

    public int getValue() {
        return value;
    }
}
