package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: CO2 reading, as reported in a query or push. No member is read here.
 */
public class CO2 {
}
