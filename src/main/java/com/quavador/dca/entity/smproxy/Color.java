package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: colour, as reported in a query or push.
 */
public class Color {

    private String value;

    public String getValue() {
        return value;
    }
}
