package com.quavador.dca.smartHome.bean;

/**
 * Page of devices a skill supports, returned by /store/support/device. No member is read here.
 */
public class SupportDeviceResult {
}
