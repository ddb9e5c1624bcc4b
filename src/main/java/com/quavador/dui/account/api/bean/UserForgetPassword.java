package com.quavador.dui.account.api.bean;

/**
 * Forgotten-password request: the phone number and the SMS code sent with the forget type.
 */
public class UserForgetPassword {

    private String userName;
    private String code;
    private String channel;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
