/*
 * Declares the account HTTP endpoints for Retrofit. Each relative POST sends its bean as the
 * request body and gets the HttpResultUser envelope back, with User as data for the sign-in style
 * calls and Object where only the code matters. The two GET calls skip the envelope and return
 * WeChat's own reply beans.
 */
package com.quavador.dui.account.api;

import com.quavador.dca.entity.user.WeChatVerifyBean;
import com.quavador.dca.entity.user.WeiXinTokenBean;
import com.quavador.dca.entity.user.WeiXinUserBean;
import com.quavador.dui.account.api.bean.HttpResultUser;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.UserForgetPassword;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserSetPassword;
import com.quavador.dui.account.api.bean.UserVerifyBean;
import com.quavador.dui.account.api.bean.WeChatCorrelateRequest;
import com.quavador.dui.account.api.bean.WeChatLoginBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service of the account server (base EnvironmentConfig.accountBaseUrl). The two WeChat
 * calls take the full URL, built from EnvironmentConfig.weChatApiUrl.
 */
public interface AccountService {
    @POST("internal/external/verifyCode/send")
    Call<HttpResultUser<Object>> getVerifyCode(@Body UserVerifyBean body);

    @POST("internal/external/weChat/verifyCode/send")
    Call<HttpResultUser<Object>> getWeChatVerifyCode(@Body WeChatVerifyBean body);

    @GET
    Call<WeiXinTokenBean> getWeiXinToken(@Url String url, @Query("appid") String appId, @Query("secret") String appSecret,
                                         @Query("grant_type") String grantType, @Query("code") String code);

    @GET
    Call<WeiXinUserBean> getWeiXinUserInfo(@Url String url, @Query("access_token") String accessToken,
                                           @Query("openid") String openid);

    @POST("internal/external/login")
    Call<HttpResultUser<User>> login(@Body UserLoginBean body);

    @POST("internal/external/password/set")
    Call<HttpResultUser<Object>> setPassword(@Body UserSetPassword body);

    /**
     * Checks a forgotten-password SMS code and answers with a User, the same data type that login
     * returns.
     */
    @POST("internal/external/verifyCode/validate")
    Call<HttpResultUser<User>> validateCode(@Body UserForgetPassword body);

    @POST("internal/external/weChat/correlate")
    Call<HttpResultUser<User>> weChatLinkPhoneNumber(@Body WeChatCorrelateRequest body);

    @POST("internal/external/weChat/login")
    Call<HttpResultUser<User>> weChatLogin(@Body WeChatLoginBean body);
}
