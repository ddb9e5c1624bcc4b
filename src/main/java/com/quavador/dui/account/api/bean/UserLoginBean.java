package com.quavador.dui.account.api.bean;

/**
 * Phone sign-in request: the phone number with either the SMS code or the password.
 */
public class UserLoginBean {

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
