package com.quavador.dca.entity.contacts;

/**
 * Body of family/del, sent as it stands.
 */
public class ContactDelRequest {
}
