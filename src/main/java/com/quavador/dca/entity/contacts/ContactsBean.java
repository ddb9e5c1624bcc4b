package com.quavador.dca.entity.contacts;

/**
 * One pending friend request, as listed by family/validate/list. No member is read here.
 */
public class ContactsBean {
}
