package com.quavador.dca.entity.user;

/**
 * Body of app/user/updSex: the new sex value.
 */
public class UserUpdateSexRequest {

    private String sex;

    public void setSex(String sex) {
        this.sex = sex;
    }
}
