package com.quavador.dca.entity.user;

/**
 * User profile returned by register and queryUserByOpenId, with the values register sends.
 */
public class UserInfo {

    private String nickname;
    private String phone;
    private String sex;
    private String head;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getHead() {
        return head;
    }
}
