package com.quavador.dca.entity.user;

/**
 * Body of app/user/register. Fields left unset stay null and are omitted from the JSON.
 */
public class UserRegisterRequest {

    private String nickname;
    private String phone;
    private String sex;
    private String head;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
