package com.quavador.dca.entity.smproxy;

/**
 * Wind speed level of an appliance, sent in a SetWindSpeed command and reported in a query.
 */
public class SpeedLevel {

    private int value;

    public SpeedLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
