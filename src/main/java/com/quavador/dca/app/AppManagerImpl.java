/*
 * Wraps an AppApi service and turns each app request (advertisement, version check, carousel,
 * about-us, feedback, file upload) into an asynchronous Retrofit call whose result goes to a
 * Callback or Callback2. Each method builds its call with an app id from DcaSdk, enqueues it at
 * once and returns the Call so the caller can cancel it. The carousel, about-us and feedback
 * methods first check DcaIdentity.isLoginInfoValid; if that fails they report USER_ERR
 * synchronously and return null without sending anything. The inline callbacks unpack responses
 * the same way: errcode 0 gives success, a non-zero errcode is passed on with errmsg, a missing
 * body falls back to the HTTP status, and a transport failure becomes NETWORK_ERR unless the call
 * was canceled.
 */
package com.quavador.dca.app;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaError;
import com.quavador.dca.DcaIdentity;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpResult;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.dca.entity.others.Advertisement;
import com.quavador.dca.entity.user.AboutUsBean;
import com.quavador.dca.entity.user.ImageUploadBean;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.dca.entity.user.UserFeedbackRequest;
import com.quavador.dui.account.AccountManager;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class AppManagerImpl implements AppManager {

    /**
     * Service interface every request is built from; set once by the constructor.
     */
    private AppApi api;

    public AppManagerImpl(AppApi api) {
        this.api = api;
    }

    @Override
    public Call getAdvertisement(final Callback<Advertisement> callback) {
        // Unlike the other methods this one uses the fixed app id from DcaSdk.getAppId and has no
        // login check; unpacking the response is left to DcaIdentity.ErrcodeDataResponseCallback.
        Call call = api.getAdvertisement(DcaSdk.getAppId());
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    /**
     * 检查APP版本更新
     *
     * @param currentAppVersion
     * @param callback
     * @return
     */
    @Override
    public Call checkAppVersion(String currentAppVersion, final Callback<UpgradeDataBean> callback) {

        // 调用获取服务器最新APP数据接口
        Call call = api.checkAppVersion(DcaSdk.getDynamicAppId(), currentAppVersion, 1);
        // Retrofit leaves the body null for non-2xx replies, so an HTTP 404 reaches the last
        // branch as onFailure(404, message), while a parsed body with errcode 5 and errmsg "x"
        // gives onFailure(5, "x").
        call.enqueue(new retrofit2.Callback<HttpResult<UpgradeDataBean>>() {
            @Override
            public void onResponse(Call<HttpResult<UpgradeDataBean>> call, Response<HttpResult<UpgradeDataBean>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UpgradeDataBean>> call, Throwable t) {
                // A canceled call reports nothing, so the callback is never invoked after the
                // caller cancels the returned Call.
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;

    }

    @Override
    public Call getCarouselData(String type, final Callback<List<Carousel>> callback) {
        // Callers must handle the null return: no Call exists when the login info is invalid, and
        // onFailure has already run on the calling thread.
        if (!DcaIdentity.isLoginInfoValid()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // The numeric user id is sent as text, together with the device id kept in DcaIdentity and
        // the requested carousel type.
        Call call = api.getCarouselData(AccountManager.getInstance().getUserId() + "", DcaSdk.getDynamicAppId(),
                DcaIdentity.deviceId, type);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    @Override
    public Call loadAboutUsMsgData(final Callback<AboutUsBean> callback) {

        if (!DcaIdentity.isLoginInfoValid()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }

        // 调用获取关于我们信息接口
        Call call = api.loadAboutUsMsg(DcaSdk.getDynamicAppId());
        // Same unpacking as in checkAppVersion; only the AboutUsBean data is passed on when
        // errcode is 0.
        call.enqueue(new retrofit2.Callback<HttpResult<AboutUsBean>>() {
            @Override
            public void onResponse(Call<HttpResult<AboutUsBean>> call, Response<HttpResult<AboutUsBean>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<AboutUsBean>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;

    }

    /**
     * 发表意见与反馈
     *
     * @param body
     * @param callback
     */
    @Override
    public Call postFeedback(UserFeedbackRequest body, final Callback2 callback) {
        if (!DcaIdentity.isLoginInfoValid()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // The result is typed as raw HttpResult because only errcode and errmsg are read; on
        // success Callback2.onSuccess receives no data.
        Call<HttpResult> call = api.postFeedback(DcaSdk.getDynamicAppId(), AccountManager.getInstance().getUserId() + "", body);
        call.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call uploadFile(File file, final Callback<ImageUploadBean> callback) {

        // No login check is done here; the file goes as an octet-stream multipart part named
        // "file" under its own file name, and OkHttp reads its contents only when the request body
        // is written.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part file_part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The upload is keyed by the dynamic app id; the response carries an ImageUploadBean on
        // errcode 0.
        Call<HttpResult<ImageUploadBean>> call = api.uploadFile(DcaSdk.getDynamicAppId(), file_part);
        call.enqueue(new retrofit2.Callback<HttpResult<ImageUploadBean>>() {
            @Override
            public void onResponse(Call<HttpResult<ImageUploadBean>> call, Response<HttpResult<ImageUploadBean>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ImageUploadBean>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;

    }
}
