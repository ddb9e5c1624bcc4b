package com.quavador.dca.entity.contacts;

/**
 * Body of family/del, sent as it stands.
 */
public class ContactDelRequest {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
