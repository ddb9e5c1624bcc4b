package com.quavador.dca.smartHome.bean;

/**
 * Position of one appliance, an element of the batchAppliancePosition result. No member is read here.
 */
public class AppliancePosResult {
}
