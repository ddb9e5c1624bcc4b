package com.quavador.dca.entity.user;

/**
 * Data of the app version check.
 */
public class UpgradeDataBean {
}
