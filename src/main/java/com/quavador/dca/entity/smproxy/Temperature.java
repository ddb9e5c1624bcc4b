package com.quavador.dca.entity.smproxy;

/**
 * Temperature of an appliance, sent in a SetTemperature command and reported in a query.
 */
public class Temperature {

    private int value;

    public Temperature(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
