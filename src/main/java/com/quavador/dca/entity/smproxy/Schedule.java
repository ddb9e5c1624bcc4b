package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: schedule, as reported in a query or push.
 */
public class Schedule {

    private String value;

    public String getValue() {
        return value;
    }
}
