package com.quavador.dca.entity.contacts;

/**
 * Family contact list returned by family/list. No member is read here.
 */
public class ContactsResult {
}
