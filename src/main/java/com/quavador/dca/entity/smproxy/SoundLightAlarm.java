package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: sound and light alarm, as reported in a query or push.
 */
public class SoundLightAlarm {

    private String value;

    public String getValue() {
        return value;
    }
}
