package com.quavador.dca.entity.contacts;

/**
 * Body of family/edit, sent as it stands.
 */
public class ContactEditRequest {
}
