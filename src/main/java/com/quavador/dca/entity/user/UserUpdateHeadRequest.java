package com.quavador.dca.entity.user;

/**
 * Body of app/user/updHead: the new head image URL.
 */
public class UserUpdateHeadRequest {

    private String head;

    public void setHead(String head) {
        this.head = head;
    }
}
