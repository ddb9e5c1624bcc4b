package com.quavador.dca.entity.user;

/**
 * WeChat's reply to the code-for-token exchange: the access token and the user's ids, which the
 * user-info request and the WeChat sign-in take.
 */
public class WeiXinTokenBean {

    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
