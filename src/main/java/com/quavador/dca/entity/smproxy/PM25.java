package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: PM2.5 reading, as reported in a query or push. No member is read here.
 */
public class PM25 {
}
