package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: open degree, as reported in a query or push. No member is read here.
 */
public class OpenDegree {
}
