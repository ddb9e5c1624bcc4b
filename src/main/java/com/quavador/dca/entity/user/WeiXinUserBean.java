package com.quavador.dca.entity.user;

/**
 * WeChat's user-info reply: ids, nickname and avatar URL for the WeChat sign-in.
 */
public class WeiXinUserBean {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
