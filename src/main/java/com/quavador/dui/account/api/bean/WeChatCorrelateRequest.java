package com.quavador.dui.account.api.bean;

/**
 * Links a phone number to a WeChat user: the phone number, its SMS code and the WeChat ids.
 */
public class WeChatCorrelateRequest {

    private String userName;
    private String code;
    private String openId;
    private String unionId;
    private String channel;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
