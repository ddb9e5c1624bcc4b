package com.quavador.dca.entity.contacts;

/**
 * Body of family/agree, sent as it stands.
 */
public class AcceptInviteRequest {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
