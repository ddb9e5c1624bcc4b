package com.quavador.dca.smartHome.bean;

/**
 * Account link status of one skill, an element of the batchAccountLinkStatus result. No member is read here.
 */
public class BindStatus {
}
