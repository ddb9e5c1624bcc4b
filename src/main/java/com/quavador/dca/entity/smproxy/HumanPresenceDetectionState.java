package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: human presence detection state, as reported in a query or push. No member is read here.
 */
public class HumanPresenceDetectionState {
}
