/*
 * Request body for asking the server to send an SMS verification code. The type chosen also fixes
 * the client field: TYPE_WECHAT_SMS_CODE (4) sets it to "THIRD_PARTY", and any other type resets
 * it to "MOBILE".
 */
package com.quavador.dui.account.api.bean;

public class UserVerifyBean {

    private String userName;
    private String channel;
    private String signName;
    private String templateCode;
    private int type;
    /**
     * 获取验证码
     */
    public static final int TYPE_LOGIN = 1;
    /**
     * 忘记密码发送短信
     */
    public static final int TYPE_FORGET_PASSWORD = 2;
    /**
     * 微信绑定新账号
     */
    public static final int TYPE_WECHAT_SMS_CODE = 4;
    /**
     * Starts as "MOBILE" and changes only through setType, so a bean whose type is never set is
     * sent as a mobile request.
     */
    private String client = "MOBILE";

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // For example, setType(4) gives client "THIRD_PARTY", and a later setType(2) switches it
        // back to "MOBILE".
        if (type == TYPE_WECHAT_SMS_CODE) {
            this.client = "THIRD_PARTY";
        } else {
            this.client = "MOBILE";
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
