package com.quavador.dca.entity.contacts;

/**
 * One family contact, as listed by family/list, or one pending friend request, as listed by
 * family/validate/list; id is what delContacts, editContacts and acceptFriendsApply take.
 */
public class ContactsBean {

    private String id;
    private String name;
    private String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
