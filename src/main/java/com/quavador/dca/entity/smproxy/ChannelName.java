package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: channel name, as reported in a query or push.
 */
public class ChannelName {

    private String value;

    public String getValue() {
        return value;
    }
}
