package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: channel, as reported in a query or push.
 */
public class Channel {

    private int value;

    public int getValue() {
        return value;
    }
}
