package com.quavador.dca.entity.user;

/**
 * Request for the SMS code that links a phone number to a WeChat user.
 */
public class WeChatVerifyBean {

    private String userName;
    private String channel;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
