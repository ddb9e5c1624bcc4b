package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: reverse osmosis filter state, as reported in a query or push.
 */
public class RO {

    private String value;

    public String getValue() {
        return value;
    }
}
