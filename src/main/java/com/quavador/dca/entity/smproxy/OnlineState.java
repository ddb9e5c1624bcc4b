package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: online state, as reported in a query or push. No member is read here.
 */
public class OnlineState {
}
