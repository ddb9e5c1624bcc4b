package com.quavador.dca.entity.contacts;

/**
 * Body of family/scan/save, sent as it stands.
 */
public class ScanContactAddRequest {
}
