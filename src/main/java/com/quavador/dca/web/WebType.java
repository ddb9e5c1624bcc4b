package com.quavador.dca.web;

/**
 * The H5 screens DcaSdk.getDcaWebViewFragment can show; each value has its fragment and page URL.
 */
public enum WebType {
    SMARTHOME,
    SMARTHOME_DEVICE_LIST,
    DIALOG_MESSGAE,
    CUSTOM_QA_CREATE,
    CUSTOM_QA,
    SKILL_CENTER,
    SKILL_SEARCH,
    SKILL_STORE,
    PRODUCT_SKILL,
    SKILL_TEST
}
