/*
 * Callback-style front of the account calls. Methods whose reply has no useful data take
 * Callback2, while those yielding a WeChat token, a profile or a User take Callback<T>.
 */
package com.quavador.dui.account.api;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.entity.user.WeChatVerifyBean;
import com.quavador.dca.entity.user.WeiXinTokenBean;
import com.quavador.dca.entity.user.WeiXinUserBean;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.UserForgetPassword;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserSetPassword;
import com.quavador.dui.account.api.bean.UserVerifyBean;
import com.quavador.dui.account.api.bean.WeChatCorrelateRequest;
import com.quavador.dui.account.api.bean.WeChatLoginBean;

import retrofit2.Call;

/**
 * Account calls: SMS codes, phone and WeChat sign-in, password reset and phone linking. Each
 * returns the running call so the caller can cancel it.
 */
public interface AccountApiClient {
    Call getVerifyCode(UserVerifyBean userVerifyBean, Callback2 callback);

    Call getWeChatVerifyCode(WeChatVerifyBean weChatVerifyBean, Callback2 callback);

    /**
     * The argument order here is code then grantType, the reverse of
     * AccountService.getWeiXinToken, so an implementation must pass them by role, not by position.
     */
    Call getWeiXinToken(String appId, String appSecret, String code, String grantType, Callback<WeiXinTokenBean> callback);

    Call getWeiXinUserInfo(String accessToken, String openid, Callback<WeiXinUserBean> callback);

    Call login(UserLoginBean userLoginBean, Callback<User> callback);

    Call setPassword(UserSetPassword userSetPassword, Callback2 callback);

    Call validateCode(UserForgetPassword userForgetPassword, Callback<User> callback);

    Call weChatLinkPhoneNumber(WeChatCorrelateRequest weChatCorrelateRequest, Callback<User> callback);

    Call weChatLogin(WeChatLoginBean weChatLoginBean, Callback<User> callback);
}
