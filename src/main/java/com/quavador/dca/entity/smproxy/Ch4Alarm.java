package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: methane alarm, as reported in a query or push. No member is read here.
 */
public class Ch4Alarm {
}
