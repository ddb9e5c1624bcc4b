/*
 * Holds the new contact's name and phone; a caller sets both before the object is sent as the
 * request body.
 */
package com.quavador.dca.entity.contacts;

/**
 * Body of family/save, sent as it stands.
 */
public class ContactAddRequest {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
