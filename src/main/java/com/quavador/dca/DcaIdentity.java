/*
 * Keeps the current device and user ids and turns network replies into the SDK's own callbacks.
 * The check methods read the device id from DcaSdk and the user id from AccountManager. They store
 * both in shared static fields and report whether each is present, so callers should read deviceId
 * or userId only after a check has run. Four Retrofit adapters reduce a reply to onSuccess or
 * onFailure(code, message): a body code of 0 is success, any other body code is passed through, a
 * missing body passes the HTTP status, and a transport error becomes DcaError.NETWORK_ERR.
 * MainThreadResultListener does the same for raw JSON replies and delivers the result on the main
 * thread.
 */
package com.quavador.dca;

import android.os.Handler;
import android.text.TextUtils;

import com.quavador.dui.account.AccountManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DcaIdentity {
    /**
     * Last device id read by a check. Each call to hasDeviceId, hasDeviceAndUser or isLoggedIn
     * overwrites it, so all callers see whatever the latest check stored.
     */
    public static String deviceId;
    /**
     * String form of the account's user id, rewritten by hasDeviceAndUser, hasUserId and
     * isLoggedIn.
     */
    public static String userId;

    /**
     * Refreshes deviceId only and returns true when it is neither null nor empty; userId keeps its
     * old value.
     */
    public static boolean hasDeviceId(){
        deviceId = DcaSdk.getCurrentDeviceId();
        return !TextUtils.isEmpty(deviceId);
    }

    /**
     * Both fields are refreshed before either is tested, so both are current even when the result
     * is false.
     */
    public static boolean hasDeviceAndUser(){
        deviceId = DcaSdk.getCurrentDeviceId();
        // Appending "" turns the account's user id into its string form before the emptiness test.
        userId = AccountManager.getInstance().getUserId() + "";
        return !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(userId);
    }

    public static boolean hasUserId(){
        userId = AccountManager.getInstance().getUserId() + "";
        return !TextUtils.isEmpty(userId);
    }

    /**
     * Refreshes userId and deviceId like hasDeviceAndUser (the device may be absent) and answers
     * whether a user is signed in, judged by the remember token.
     */
    public static boolean isLoggedIn(){
        deviceId = DcaSdk.getCurrentDeviceId();
        userId = AccountManager.getInstance().getUserId() + "";
        return AccountManager.getInstance().isLogined();
    }

    /**
     * Same check as isLoggedIn; callers then read deviceId.
     */
    public static boolean isLoginInfoValid(){
        return isLoggedIn();
    }

    /**
     * Adapter for HttpResult6 replies, whose result is read with getCode, when the caller needs no
     * payload.
     */
    public static class CodeResponseCallback implements retrofit2.Callback<HttpResult6>{
        private Callback2 callback;

        public CodeResponseCallback(Callback2 callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<HttpResult6> call, Response<HttpResult6> response) {
            // Retrofit leaves body() null for a non-success HTTP status or a body it cannot
            // convert. That case reports the HTTP status and message instead, for example 500 with
            // its reason phrase.
            if(response.body() != null){
                if(response.body().getCode() == 0){
                    callback.onSuccess();
                }else{
                    callback.onFailure(response.body().getCode(), response.body().getErrmsg());
                }
            }else{
                callback.onFailure(response.code(), response.message());
            }
        }

        @Override
        public void onFailure(Call<HttpResult6> call, Throwable t) {
            // A request cancelled by the caller also arrives here; skipping it means a cancelled
            // request reports neither success nor failure.
            if (!call.isCanceled()){
                callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
            }
        }
    }

    /**
     * Same mapping as CodeResponseCallback, but on code 0 it hands getData() to onSuccess.
     */
    public static class CodeDataResponseCallback<T> implements retrofit2.Callback<HttpResult6<T>>{
        private Callback<T> callback;

        public CodeDataResponseCallback(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<HttpResult6<T>> call, Response<HttpResult6<T>> response) {
            if(response.body() != null){
                if(response.body().getCode() == 0){
                    callback.onSuccess(response.body().getData());
                }else{
                    callback.onFailure(response.body().getCode(), response.body().getErrmsg());
                }
            }else{
                callback.onFailure(response.code(), response.message());
            }
        }

        @Override
        public void onFailure(Call<HttpResult6<T>> call, Throwable t) {
            if (!call.isCanceled()){
                callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
            }
        }
    }

    /**
     * Variant for HttpResult bodies, whose result is read with getErrcode instead of getCode; the
     * three-way mapping is otherwise the same.
     */
    public static class ErrcodeResponseCallback implements retrofit2.Callback<HttpResult>{
        private Callback2 callback;

        public ErrcodeResponseCallback(Callback2 callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
            if(response.body() != null){
                if(response.body().getErrcode() == 0){
                    callback.onSuccess();
                }else{
                    callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                }
            }else{
                callback.onFailure(response.code(), response.message());
            }
        }

        @Override
        public void onFailure(Call<HttpResult> call, Throwable t) {
            if (!call.isCanceled()){
                callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
            }
        }
    }

    /**
     * Errcode variant that passes the body's data to onSuccess when the errcode is 0.
     */
    public static class ErrcodeDataResponseCallback<T> implements retrofit2.Callback<HttpResult<T>> {
        private Callback<T> callback;

        public ErrcodeDataResponseCallback(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<HttpResult<T>> call, Response<HttpResult<T>> response) {
            if(response.body() != null){
                if(response.body().getErrcode() == 0){
                    callback.onSuccess(response.body().getData());
                }else{
                    callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                }
            }else{
                callback.onFailure(response.code(), response.message());
            }
        }

        @Override
        public void onFailure(Call<HttpResult<T>> call, Throwable t) {
            if (!call.isCanceled()){
                callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
            }
        }
    }


    /**
     * Each result is reposted to the main looper, so the Callback2 methods run on the UI thread no
     * matter which thread reported the result.
     */
    public static class MainThreadResultListener implements DcaListener {
        private Handler mainHandler ;
        private Callback2 callback;

        public MainThreadResultListener(Callback2 callback) {
            // DcaSdk.getContext() must already be available when this listener is built.
            mainHandler = new Handler(DcaSdk.getContext().getMainLooper());
            this.callback = callback;
        }

        @Override
        public void onFailure(final IOException t) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            });
        }

        @Override
        public void onResult(final int code, final String response) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only status 200 is parsed. For example, 200 with {"errId":0} gives
                    // onSuccess, and 200 with {"errId":5,"errMsg":"x"} gives onFailure(5, "x").
                    if(code == 200){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body without errId reads as -1 through the default, so it becomes
                            // a failure with code -1 and an empty message unless errMsg is
                            // present.
                            if(jsonObject.optInt("errId", -1) == 0 ){
                                callback.onSuccess();
                            }else{
                                callback.onFailure(jsonObject.optInt("errId", -1), jsonObject.optString("errMsg", ""));
                            }
                        } catch (JSONException e) {
                            // A 200 body that is not valid JSON reports -1 with the parser's
                            // message.
                            callback.onFailure(-1, e.getMessage());
                            e.printStackTrace();
                        }
                    }else{
                        // Any other status passes the status code and the raw response text as the
                        // message, e.g. 404 with the server's body.
                        callback.onFailure(code, response);
                    }
                }
            });
        }
    }
}
