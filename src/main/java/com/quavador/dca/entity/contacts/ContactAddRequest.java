package com.quavador.dca.entity.contacts;

/**
 * Body of family/save, sent as it stands.
 */
public class ContactAddRequest {
}
