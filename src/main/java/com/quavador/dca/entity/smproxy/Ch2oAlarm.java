package com.quavador.dca.entity.smproxy;

/**
 * Appliance attribute: formaldehyde alarm, as reported in a query or push. No member is read here.
 */
public class Ch2oAlarm {
}
