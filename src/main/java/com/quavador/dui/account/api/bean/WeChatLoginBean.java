/*
 * Mutable request body for AccountService.weChatLogin, filled through setters only and never read
 * back here; fields left unset stay null.
 */
package com.quavador.dui.account.api.bean;

/**
 * WeChat sign-in request: the WeChat access token and the user's ids and profile from WeChat.
 */
public class WeChatLoginBean {

    private String authToken;
    /**
     * openId and unionId are also the two WeChat ids sent in WeChatCorrelateRequest to link a
     * phone number.
     */
    private String openId;
    private String unionId;
    private String nickName;
    private String headImgUrl;
    private String channel;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
