package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: colour, as reported in a query or push. No member is read here.
 */
public class Color {
}
