package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: remaining time, as reported in a query or push.
 */
public class RemainingTime {

    private int value;

    public int getValue() {
        return value;
    }
}
