package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: remaining time, as reported in a query or push. No member is read here.
 */
public class RemainingTime {
}
