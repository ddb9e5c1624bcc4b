package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: formaldehyde alarm, as reported in a query or push.
 */
public class Ch2oAlarm {

    private String value;

    public String getValue() {
        return value;
    }
}
