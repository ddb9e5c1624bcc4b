package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: air quality index, as reported in a query or push. No member is read here.
 */
public class AQI {
}
