package com.quavador.dui.account.api.bean;

/**
 * Set-password request: the phone number, its SMS code and the new password.
 */
public class UserSetPassword {

    private String userName;
    private String code;
    private String password;
    private String channel;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
