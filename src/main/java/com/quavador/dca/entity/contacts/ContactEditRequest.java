/*
 * Holds a listed contact's id together with the name and phone to send for it; a caller fills all
 * three through the setters before sending.
 */
package com.quavador.dca.entity.contacts;

/**
 * Body of family/edit, sent as it stands.
 */
public class ContactEditRequest {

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

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
