package com.quavador.dca.entity.user;

/**
 * Body of app/user/updName: the new nickname.
 */
public class UserUpdateNameRequest {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
