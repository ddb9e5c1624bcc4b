/*
 * Wraps each account request in the same asynchronous pattern: stamp the SDK channel onto the
 * request bean when it has one, build a Retrofit call from the shared AccountService, enqueue it,
 * and translate the outcome into the SDK's callback. The Call is returned so callers can cancel
 * it. For the account server's envelope, code 0 is success, while any other code is passed on with
 * the envelope's message. A missing body falls back to the HTTP status, and a transport failure is
 * reported only when the call was not cancelled. Login-style successes hand the user to
 * AccountManager.storeToken before onSuccess. The two WeChat lookups skip the envelope and return
 * the raw body.
 */
package com.quavador.dui.account.api;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaError;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.WeChatVerifyBean;
import com.quavador.dca.entity.user.WeiXinTokenBean;
import com.quavador.dca.entity.user.WeiXinUserBean;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.EnvironmentConfig;
import com.quavador.dui.account.api.bean.HttpResultUser;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.UserForgetPassword;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserSetPassword;
import com.quavador.dui.account.api.bean.UserVerifyBean;
import com.quavador.dui.account.api.bean.WeChatCorrelateRequest;
import com.quavador.dui.account.api.bean.WeChatLoginBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountApiClientImpl implements AccountApiClient {
    /**
     * The Retrofit interface that builds every call; it is supplied once through the constructor
     * and shared by all methods.
     */
    private AccountService service;

    public AccountApiClientImpl(AccountService service) {
        this.service = service;
    }

    @Override
    public Call getVerifyCode(UserVerifyBean userVerifyBean, final Callback2 callback) {
        // The channel is written into the bean before the call is built, so the request sent
        // carries it; the caller's bean is changed in place.
        userVerifyBean.setChannel(DcaSdk.getChannel());
        Call<HttpResultUser<Object>> call = service.getVerifyCode(userVerifyBean);
        call.enqueue(new retrofit2.Callback<HttpResultUser<Object>>() {
            @Override
            public void onResponse(Call<HttpResultUser<Object>> call, Response<HttpResultUser<Object>> response) {
                // Retrofit leaves body() null for non-2xx responses or an empty body, so that case
                // reports the HTTP status code and reason instead of an envelope code.
                if (response.body() != null) {
                    // Code 0 in the envelope is the only success; for example, HTTP 200 with an
                    // envelope code of 1001 still goes to onFailure with 1001 and the server
                    // message.
                    if (response.body().getCode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getCode(), response.body().getMessage());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultUser<Object>> call, Throwable t) {
                // A call cancelled through the returned Call also ends here; skipping it means a
                // cancelled request gets no callback at all.
                if (!call.isCanceled()) {
                    // Transport failures in this method are reported with the literal code 1 and
                    // the exception message.
                    callback.onFailure(1, t.getMessage());
                }
            }
        });
        // Returned right after enqueue, before any result arrives, so the caller can cancel while
        // the request is in flight.
        return call;
    }

    @Override
    public Call getWeChatVerifyCode(WeChatVerifyBean weChatVerifyBean, final Callback2 callback) {
        weChatVerifyBean.setChannel(DcaSdk.getChannel());
        Call<HttpResultUser<Object>> call = service.getWeChatVerifyCode(weChatVerifyBean);
        call.enqueue(new retrofit2.Callback<HttpResultUser<Object>>() {
            @Override
            public void onResponse(Call<HttpResultUser<Object>> call, Response<HttpResultUser<Object>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getCode(), response.body().getMessage());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultUser<Object>> call, Throwable t) {
                if (!call.isCanceled()) {
                    // Unlike getVerifyCode, transport failures here are reported as
                    // DcaError.NETWORK_ERR.
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call getWeiXinToken(String appId, String appSecret, String code, String grantType, final com.quavador.dca.Callback<WeiXinTokenBean> callback) {
        // An absolute URL built from EnvironmentConfig.weChatApiUrl is passed in. The service
        // takes grantType before code, the reverse of this method's parameter order, so keep the
        // two in step when editing.
        Call<WeiXinTokenBean> call = service.getWeiXinToken(EnvironmentConfig.weChatApiUrl + "/sns/oauth2/access_token", appId, appSecret, grantType, code);
        call.enqueue(new retrofit2.Callback<WeiXinTokenBean>() {
            @Override
            public void onResponse(Call<WeiXinTokenBean> call, Response<WeiXinTokenBean> response) {
                // Any non-null parsed body counts as success; no code field is inspected, so the
                // caller must check the bean's own contents.
                if (response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<WeiXinTokenBean> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call getWeiXinUserInfo(String accessToken, String openid, final com.quavador.dca.Callback<WeiXinUserBean> callback) {
        // Like the token request, this targets the WeChat API host through an absolute URL, with
        // the access token and openid from an earlier getWeiXinToken result.
        Call<WeiXinUserBean> call = service.getWeiXinUserInfo(EnvironmentConfig.weChatApiUrl + "/sns/userinfo", accessToken, openid);
        call.enqueue(new retrofit2.Callback<WeiXinUserBean>() {
            @Override
            public void onResponse(Call<WeiXinUserBean> call, Response<WeiXinUserBean> response) {
                if (response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<WeiXinUserBean> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call login(UserLoginBean userLoginBean, final com.quavador.dca.Callback<User> callback) {
        userLoginBean.setChannel(DcaSdk.getChannel());
        Call<HttpResultUser<User>> call = service.login(userLoginBean);
        call.enqueue(new retrofit2.Callback<HttpResultUser<User>>() {
            @Override
            public void onResponse(Call<HttpResultUser<User>> call, Response<HttpResultUser<User>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 0) {
                        User data = response.body().getData();
                        // storeToken runs before onSuccess, so any state it records for the user
                        // is in place when the caller's callback runs.
                        AccountManager.getInstance().storeToken(data);
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(response.body().getCode(), response.body().getMessage());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultUser<User>> call, Throwable t) {
                if (!call.isCanceled()) {
                    // Cancelled calls stay silent; other transport errors arrive as code 1.
                    callback.onFailure(1, t.getMessage());
                }
            }
        });

        return call;
    }

    @Override
    public Call setPassword(UserSetPassword userSetPassword, final Callback2 callback) {
        userSetPassword.setChannel(DcaSdk.getChannel());
        Call<HttpResultUser<Object>> call = service.setPassword(userSetPassword);
        call.enqueue(new retrofit2.Callback<HttpResultUser<Object>>() {
            @Override
            public void onResponse(Call<HttpResultUser<Object>> call, Response<HttpResultUser<Object>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getCode(), response.body().getMessage());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultUser<Object>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(1, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call validateCode(UserForgetPassword userForgetPassword, final com.quavador.dca.Callback<User> callback) {
        userForgetPassword.setChannel(DcaSdk.getChannel());
        Call<HttpResultUser<User>> call = service.validateCode(userForgetPassword);
        call.enqueue(new retrofit2.Callback<HttpResultUser<User>>() {
            @Override
            public void onResponse(Call<HttpResultUser<User>> call, Response<HttpResultUser<User>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 0) {
                        User data = response.body().getData();
                        // A successful forget-password code check returns a user, and it is stored
                        // the same way as a normal login.
                        AccountManager.getInstance().storeToken(data);
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(response.body().getCode(), response.body().getMessage());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultUser<User>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(1, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call weChatLinkPhoneNumber(WeChatCorrelateRequest weChatCorrelateRequest, final com.quavador.dca.Callback<User> callback) {
        weChatCorrelateRequest.setChannel(DcaSdk.getChannel());
        Call<HttpResultUser<User>> call = service.weChatLinkPhoneNumber(weChatCorrelateRequest);
        call.enqueue(new retrofit2.Callback<HttpResultUser<User>>() {
            @Override
            public void onResponse(Call<HttpResultUser<User>> call, Response<HttpResultUser<User>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 0) {
                        User data = response.body().getData();
                        // The phone-linking result is treated as a login: the returned user is
                        // stored before the callback.
                        AccountManager.getInstance().storeToken(data);
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getCode(), response.body().getMessage());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultUser<User>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(1, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call weChatLogin(WeChatLoginBean weChatLoginBean, final com.quavador.dca.Callback<User> callback) {
        weChatLoginBean.setChannel(DcaSdk.getChannel());
        Call<HttpResultUser<User>> call = service.weChatLogin(weChatLoginBean);
        call.enqueue(new retrofit2.Callback<HttpResultUser<User>>() {
            @Override
            public void onResponse(Call<HttpResultUser<User>> call, Response<HttpResultUser<User>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 0) {
                        User data = response.body().getData();
                        // WeChat login success follows the same store-then-notify order as the
                        // other login paths.
                        AccountManager.getInstance().storeToken(data);
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getCode(), response.body().getMessage());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultUser<User>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(1, t.getMessage());
                }
            }
        });
        return call;
    }
}
