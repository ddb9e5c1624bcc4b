/*
 * Implements the device-side SDK calls by turning each request into one asynchronous HTTP call and
 * reporting the outcome through a callback supplied by the caller. Most methods first ask
 * DcaIdentity for a logged-in user, or for a user plus a current device. When that check fails,
 * they call onFailure at once on the caller's thread and return null; otherwise they return the
 * enqueued call so the caller can cancel it. Two transports are mixed: Retrofit calls built by the
 * injected DeviceApiService, and raw OkHttp requests from DcaSdk.getHttpClient() for listing,
 * binding and unbinding devices. The user id, access token and current device id are read from
 * AccountManager and DcaIdentity at each call, not kept here.
 */
package com.quavador.dca.device;

import android.os.Handler;
import android.text.TextUtils;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaError;
import com.quavador.dca.DcaIdentity;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpResult;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.contacts.ChatCreateRequest;
import com.quavador.dca.entity.contacts.ChatGroupMsgResult;
import com.quavador.dca.entity.contacts.ChatItem;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.device.AlarmDateBean;
import com.quavador.dca.entity.device.AvRecordBean;
import com.quavador.dca.entity.device.BluetoothRequestBean;
import com.quavador.dca.entity.device.ChatMessageDataResult;
import com.quavador.dca.entity.device.DcaAuthCodeRequest;
import com.quavador.dca.entity.device.DcaAuthCodeResult;
import com.quavador.dca.entity.device.DcaDeviceAuthRequest;
import com.quavador.dca.entity.device.DeviceBasicInfo;
import com.quavador.dca.entity.device.DeviceNetState;
import com.quavador.dca.entity.device.DeviceStatus;
import com.quavador.dca.entity.device.DeviceTypeBean;
import com.quavador.dca.entity.device.HttpResultQuick;
import com.quavador.dca.entity.device.NearWakeupBean;
import com.quavador.dca.entity.device.QuickCreateRequest;
import com.quavador.dca.entity.device.QuickCreateRequestV2;
import com.quavador.dca.entity.device.QuickListResult;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.dca.entity.device.ScheduleDateBean;
import com.quavador.dca.entity.device.UnreadCount;
import com.quavador.dca.entity.device.config.SceneConfig;
import com.quavador.dca.entity.device.config.SceneConfigResponse;
import com.quavador.dca.entity.device.config.ShowDeviceConfig;
import com.quavador.dca.entity.device.config.ShowDeviceConfigResponse;
import com.quavador.dca.entity.others.Advertisement;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.OAuthManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The only fields are the main-thread handler and the Retrofit service. Each method builds its
 * request from values read at call time, so no request depends on an earlier one through this
 * object.
 */
public class DeviceManagerImpl implements DeviceManager {
    private static final String TAG = "DeviceManager";
    /**
     * Bound to the main looper of DcaSdk's context when the object is built, so DcaSdk must
     * already hold a context at construction. Only queryDevices uses it, to move OkHttp results
     * off the network thread before the caller's callback runs.
     */
    private Handler mainHandler = new Handler(DcaSdk.getContext().getMainLooper());

    /**
     * Builds every call except the raw OkHttp requests in queryDevice, both bindDevice overloads,
     * forceBindDevice and unbindDevice(String, DcaListener).
     */
    private DeviceApiService deviceService;

    public DeviceManagerImpl(DeviceApiService deviceService) {
        this.deviceService = deviceService;
    }

    /**
     * 根据AUTHORIZATION_CODE获取设备授权码
     *
     * @param clientId     设备的clientId
     * @param codeVerifier 用于生成挑战码的codeVerifier
     */
    @Override
    public Call getDcaAuthCode(final String clientId, String codeVerifier, final Callback<DcaAuthCodeResult> callback) {
        // Without a user id no request is made: the failure is reported synchronously and null is
        // returned, so callers of this and the other guarded methods must handle a null Call.
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }

        // Concatenating with an empty string turns whatever getUserId returns into a String for
        // the service parameters; the same idiom recurs throughout the file.
        String userId = "" + AccountManager.getInstance().getUserId();
        // Under the PKCE scheme only the challenge derived from codeVerifier is sent here. The
        // server later checks the verifier itself, which deviceAuth sends, so the caller must keep
        // this same codeVerifier until then.
        String codeChallenge = OAuthManager.getInstance().genCodeChallenge(codeVerifier);
        // Joining a one-element array yields just "all". A longer array would be space-separated,
        // for example {"all", "x"} gives "all x".
        String scope = TextUtils.join(" ", new String[]{"all"});
        DcaAuthCodeRequest dcaAuthCodeRequest = new DcaAuthCodeRequest();
        dcaAuthCodeRequest.setClient_id(clientId);
        dcaAuthCodeRequest.setScope(scope);
        dcaAuthCodeRequest.setCode_challenge(codeChallenge);
        Log.d("DeviceApiClient", "getOAuth dcaAuthCodeRequest : " + dcaAuthCodeRequest.toString());
        // The user id fills two parameters of the service call, and the dynamic app id is sent
        // rather than DcaSdk.getAppId().
        Call<HttpResult<DcaAuthCodeResult>> call = deviceService.getDcaAuthCode(userId, userId, dcaAuthCodeRequest, DcaSdk.getDynamicAppId());
        // Interpreting errcode and data is left to DcaIdentity.ErrcodeDataResponseCallback, which
        // wraps the caller's callback.
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<DcaAuthCodeResult>(callback));
        return call;
    }

    /**
     * 未登录时返回errcode=-2
     */
    @Override
    public okhttp3.Call queryDevices(final Callback<List<DeviceBean>> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // All HTTP work is delegated to queryDevice; this method only adds JSON parsing and a hop
        // to the main thread. The listener runs on an OkHttp worker thread, so each branch posts a
        // Runnable to mainHandler before it touches callback.
        return queryDevice(new DcaListener() {
            @Override
            public void onResult(int code, String body) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only HTTP 200 bodies are parsed. Any other status passes the status code
                        // and the raw body text to onFailure unchanged, for example a 401 yields
                        // onFailure(401, body).
                        if (code == 200) {
                            try {
                                JSONObject json = new JSONObject(body);
                                // errId 0 means success. A body without errId defaults to -1 and
                                // takes the failure branch below.
                                int errid = json.optInt("errId", -1);
                                if (errid == 0) {
                                    JSONObject result = json.getJSONObject("result");
                                    // If the result or devices key is missing, a JSONException is
                                    // thrown, and the catch below reports onFailure(-1, message)
                                    // rather than an empty list.
                                    JSONArray deviceList = result.getJSONArray("devices");
                                    List<DeviceBean> deviceBeanList = new ArrayList<>();
                                    for (int index = 0; index < deviceList.length(); index++) {
                                        JSONObject deviceObj = deviceList.getJSONObject(index);
                                        DeviceBean device = new DeviceBean();
                                        // Entries without deviceName are skipped silently. Once
                                        // deviceName is present, deviceType, deviceAlias and
                                        // deviceInfo are required: getString and getJSONObject
                                        // throw if any is absent, and that fails the whole query,
                                        // not just this entry.
                                        if (deviceObj.has("deviceName")) {
                                            device.setDeviceName(deviceObj.getString("deviceName"));
                                            device.setDeviceType(deviceObj.getString("deviceType"));
                                            device.setDeviceAlias(deviceObj.getString("deviceAlias"));

                                            JSONObject deviceInfo = deviceObj.getJSONObject("deviceInfo");
                                            // An entry whose deviceInfo lacks productId is dropped
                                            // by continue before it is added. For example, three
                                            // devices of which only the second lacks productId
                                            // give a list of two.
                                            if (deviceInfo.has("productId")) {
                                                device.setProductId(deviceInfo.getString("productId"));
                                            } else {
                                                continue;
                                            }
                                            // roomId and homeId are optional and stay unset on the
                                            // bean when absent.
                                            if (deviceInfo.has("roomId"))
                                                device.setRoomId(deviceInfo.getString("roomId"));
                                            if (deviceInfo.has("homeId"))
                                                device.setHomeId(deviceInfo.getString("homeId"));
                                            deviceBeanList.add(device);
                                        }

                                    }
                                    // An empty devices array still counts as success and delivers
                                    // an empty list.
                                    callback.onSuccess(deviceBeanList);
                                } else {
                                    // A numeric errId reaches the caller unchanged; a missing or
                                    // non-numeric one becomes -1.
                                    callback.onFailure(json.optInt("errId", -1), json.optString("errMsg", ""));
                                }
                            } catch (JSONException e) {
                                // Any parse error is reported with code -1 and the exception's
                                // message.
                                callback.onFailure(-1, e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            callback.onFailure(code, body);
                        }
                    }
                });

            }

            @Override
            public void onFailure(IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Transport failures such as a refused connection or a timeout map to
                        // DcaError.NETWORK_ERR with the exception message.
                        callback.onFailure(DcaError.NETWORK_ERR, e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * 查询当前用户绑定的设备，返回okhttp包下的Call类。
     *
     * @param dcaListener 查询结果回调
     */
    @Override
    public okhttp3.Call queryDevice(final DcaListener dcaListener) {
        // No login check is made here. The user id and token are read as they are now, and the
        // token becomes the Authorization header value exactly as returned.
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        String url = DcaConstants.API_PREFIX + "/dcas/v1/boundDevices?userId=%userId%";
        // The %userId% placeholder is replaced as plain text, with no URL encoding.
        url = url.replace("%userId%", userId);
        Request request = new Request.Builder().addHeader("Authorization", token).url(url).build();
        Log.d(TAG, "queryDevice url : " + url);
        // enqueue returns at once. The callbacks below run on an OkHttp worker thread, and the
        // listener is invoked there directly.
        final okhttp3.Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                // A null listener is allowed: the request still runs and its result is discarded.
                if (dcaListener != null) dcaListener.onFailure(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                // string() reads and closes the response body, so it can be consumed only once.
                // The listener gets the full text whatever the HTTP status, which leaves status
                // handling to the listener.
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) dcaListener.onResult(code, body);
            }
        });
        return call;
    }

    @Override
    public okhttp3.Call bindDevice(final DeviceBean deviceBean, final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        return forceBindDevice(deviceBean, new DcaIdentity.MainThreadResultListener(callback));
    }

    @Override
    public okhttp3.Call bindDevice(final DeviceBean deviceBean, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        String url = DcaConstants.API_PREFIX + "/dcas/v1/deviceBinding?userId=%userId%";
        url = url.replace("%userId%", "" + userId);
        Log.d(TAG, "bindDevice url : " + url);
        // The request body is whatever DeviceBean.toString() returns, labeled as UTF-8 JSON, so
        // that method's output is the wire format of a binding.
        String bodyMessage = deviceBean.toString();
        Log.d(TAG, "bindDevice body : " + bodyMessage);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyMessage);
        Request request = new Request.Builder().url(url).post(body).addHeader("Authorization", token).build();
        final okhttp3.Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (dcaListener != null) dcaListener.onFailure(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) dcaListener.onResult(code, body);
            }
        });
        return call;
    }


    @Override
    public okhttp3.Call forceBindDevice(final DeviceBean deviceBean, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        String url = DcaConstants.API_PREFIX + "/dcas/v1/deviceBinding?userId=%userId%&force=1";
        url = url.replace("%userId%", "" + userId);
        Log.d(TAG, "forceBindDevice url : " + url);
        String bodyMessage = deviceBean.toString();
        Log.d(TAG, "forceBindDevice body : " + bodyMessage);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyMessage);
        Request request = new Request.Builder().url(url).post(body).addHeader("Authorization", token).build();
        final okhttp3.Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (dcaListener != null) dcaListener.onFailure(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) dcaListener.onResult(code, body);
            }
        });
        return call;
    }

    @Override
    public okhttp3.Call unbindDevice(final Callback2 callback) {
        // Requires both a user and a current device.
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // The device to unbind is DcaIdentity.deviceId as it is at this moment, passed on as the
        // deviceName query value.
        return unbindDevice(DcaIdentity.deviceId, new DcaIdentity.MainThreadResultListener(callback));
    }

    /**
     * 解绑设备
     *
     * @param deviceName  要解绑的设备名
     * @param dcaListener 解绑结果回调接口
     */
    @Override
    public okhttp3.Call unbindDevice(String deviceName, final DcaListener dcaListener) {
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        String url = DcaConstants.API_PREFIX + "/dcas/v1/deviceBinding?userId=%userId%&deviceName=%deviceName%";
        // deviceName goes into the query verbatim, so it must already be URL-safe. String.replace
        // substitutes every occurrence of each placeholder.
        url = url.replace("%userId%", "" + userId).replace("%deviceName%", deviceName);
        Log.d(TAG, "unbindDevice url : " + url);

        // An empty form body is attached to the DELETE; everything the server needs is in the
        // query string.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(url).addHeader("Authorization", token).delete(body).build();
        final okhttp3.Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (dcaListener != null) dcaListener.onFailure(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) dcaListener.onResult(code, body);
            }
        });
        return call;
    }

    @Override
    public Call getDeviceTypeList(Callback<List<DeviceTypeBean>> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = "" + AccountManager.getInstance().getUserId();
        // Unlike most calls here, the static DcaSdk.getAppId() is sent instead of the dynamic app
        // id, and only a user is required.
        Call<HttpResult<List<DeviceTypeBean>>> call = deviceService
                .getDeviceTypeList(DcaSdk.getAppId(), userId);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<List<DeviceTypeBean>>(callback));
        return call;
    }

    @Override
    public Call getDeviceBasicInfo(Callback<DeviceBasicInfo> callback) {
        // Checks for both user and device, but a failure is reported as DEVICE_ERR instead of the
        // USER_DEVICE_ERR used by the other device-and-user checks in this class.
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.DEVICE_ERR, DcaError.DEVICE_ERR_MSG);
            return null;
        }
        Call<HttpResult<DeviceBasicInfo>> call = deviceService
                .getDeviceBasicInfo(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<DeviceBasicInfo>(callback));
        return call;
    }

    @Override
    public Call deviceAuth(boolean useLocalAuth, String authorizationCode, String
            codeVerifier, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        String userId = "" + AccountManager.getInstance().getUserId();
        DcaDeviceAuthRequest dcaAuthInfo = new DcaDeviceAuthRequest();
        // With local auth the request also carries the current access token and the value of
        // getRmemAuth as refreshToken. Otherwise only the user id, the authorization code and the
        // code verifier are sent.
        if (useLocalAuth) {
            String accessToken = AccountManager.getInstance().getAccessToken();
            String refreshToken = AccountManager.getInstance().getRmemAuth();
            dcaAuthInfo.setUserId(userId);
            dcaAuthInfo.setAuthCode(authorizationCode);
            dcaAuthInfo.setCodeVerifier(codeVerifier);
            dcaAuthInfo.setAccessToken(accessToken);
            dcaAuthInfo.setRefreshToken(refreshToken);
        } else {
            dcaAuthInfo.setUserId(userId);
            dcaAuthInfo.setAuthCode(authorizationCode);
            dcaAuthInfo.setCodeVerifier(codeVerifier);
        }
        // The current device id and the user id go in as separate parameters. Callback2.onSuccess
        // takes no argument, so no response data reaches the caller, only success or failure.
        Call<HttpResult> call = deviceService.deviceAuth(DcaIdentity.deviceId, userId, dcaAuthInfo, DcaSdk.getDynamicAppId());
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call getDeviceStatus(Callback<DeviceStatus> callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call<HttpResult<DeviceStatus>> call = deviceService
                .getDeviceStatus(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<DeviceStatus>(callback));
        return call;
    }

    @Override
    public Call getDeviceStatus(String clientId, Callback<DeviceStatus> callback) {
        // Queries the device named by clientId instead of DcaIdentity.deviceId, so only a user is
        // required, though a failed check still reports USER_DEVICE_ERR.
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call<HttpResult<DeviceStatus>> call = deviceService
                .getDeviceStatus(DcaSdk.getDynamicAppId(), clientId);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<DeviceStatus>(callback));
        return call;
    }


    @Override
    public Call getShowDeviceConfig(String deviceId, Callback<ShowDeviceConfigResponse> callback) {
        // There is no login check. The key must match the one used by saveShowDeviceConfig
        // so that reads and writes address the same config.
        Call<HttpResult<ShowDeviceConfigResponse>> showDeviceConfig = deviceService.getShowDeviceConfig(deviceId, ShowDeviceConfigResponse.KEY);
        showDeviceConfig.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<ShowDeviceConfigResponse>(callback));
        return showDeviceConfig;
    }

    @Override
    public Call getSceneConfig(String deviceId, Callback<SceneConfigResponse> callback) {
        // As in getShowDeviceConfig, no identity check is made; the request depends only on
        // deviceId and the scene key.
        Call<HttpResult<SceneConfigResponse>> sceneConfig = deviceService.getSceneConfig(deviceId, SceneConfigResponse.KEY);
        sceneConfig.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<SceneConfigResponse>(callback));
        return sceneConfig;
    }

    @Override
    public Call saveShowDeviceConfig(String deviceId, ShowDeviceConfig config, Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // The user id is read only after the check above has passed, and it goes with every config
        // write.
        String userId = "" + AccountManager.getInstance().getUserId();
        // The key pairs this write with getShowDeviceConfig.
        Call<HttpResult> call = deviceService.saveConfig(deviceId, userId, ShowDeviceConfigResponse.KEY, config);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    /**
     * Uses the same saveConfig service method as saveShowDeviceConfig. Only the key and the config
     * type differ, so the key alone decides which stored config is written.
     */
    @Override
    public Call saveSceneConfig(String deviceId, SceneConfig config, Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = "" + AccountManager.getInstance().getUserId();
        // The key pairs this write with getSceneConfig.
        Call<HttpResult> call = deviceService.saveConfig(deviceId, userId, SceneConfigResponse.KEY, config);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call retrieveUrl(String key, Callback<Object> callback) {
        // No identity check is made. The data is typed Object, so the caller must inspect its
        // runtime type.
        Call<HttpResult<Object>> call = deviceService.retrieveUrl(key);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<Object>(callback));
        return call;
    }

    @Override
    public Call generateShortUrl(String realUrl, Callback<Object> callback) {
        // Takes the full URL. Like retrieveUrl, it makes no identity check and returns untyped
        // data.
        Call<HttpResult<Object>> call = deviceService.generateShortUrl(realUrl);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<Object>(callback));
        return call;
    }


    @Override
    public Call getUnReadMessageCount(final String accountId, final Callback<UnreadCount> callback) {
        // The device id is captured now, so the count is tagged with the device current at request
        // time even if DcaIdentity.deviceId changes before the response arrives. No identity check
        // is made; the value is passed through as it stands.
        final String deviceId = DcaIdentity.deviceId;
        Call<HttpResult<UnreadCount>> call = deviceService.getUnReadMessageCount("" + AccountManager.getInstance().getUserId(), DcaSdk.getDynamicAppId(), deviceId, accountId);
        call.enqueue(new retrofit2.Callback<HttpResult<UnreadCount>>() {
            @Override
            public void onResponse(Call<HttpResult<UnreadCount>> call, Response<HttpResult<UnreadCount>> response) {
                // Retrofit leaves the body null when the body is absent or the status is not 2xx;
                // the HTTP code and status message are reported then.
                if (response.body() == null) {
                    callback.onFailure(response.code(), response.message());
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        UnreadCount data = response.body().getData();
                        // On errcode 0 the response data is stamped with the captured device id
                        // before delivery.
                        data.setDeviceId(deviceId);
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UnreadCount>> call, Throwable t) {
                // Cancelled calls end silently: after call.cancel() the caller gets neither
                // onSuccess nor onFailure. The other inline Retrofit callbacks below follow the
                // same rule.
                if (!call.isCanceled())
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
            }
        });
        return call;
    }

    @Override
    public Call getVoiceMessage(int page, int size, Callback<ChatMessageDataResult> callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // page and size are passed through unchanged; any paging rules are the server's.
        Call<HttpResult<ChatMessageDataResult>> call = deviceService.getVoiceMessage("" + AccountManager.getInstance().getUserId(),
                DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, page, size);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<ChatMessageDataResult>(callback));
        return call;
    }

    @Override
    public Call sendVoiceMessage(File file, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // The file is sent as application/octet-stream under multipart field "file", named after
        // the local file. OkHttp reads the file only when the request body is written, so it must
        // still exist and be readable then.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Call<HttpResult> call = deviceService.sendVoiceMessage("" + AccountManager.getInstance().getUserId(),
                DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, body);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call readVoiceMessage(String chatId, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // chatId names the voice message to mark; the current device and user scope the call.
        Call<HttpResult> call = deviceService.readVoiceMessage("" + AccountManager.getInstance().getUserId(),
                DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, chatId);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call getAdvertisement(Callback<Advertisement> callback) {
        // No identity check is made, and the static app id is sent, so this works before login.
        Call<HttpResult<Advertisement>> call = deviceService.getAdvertisement(DcaSdk.getAppId());
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<Advertisement>(callback));
        return call;
    }

    @Override
    public Call getScheduleList(Callback<List<ScheduleDateBean>> callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // Schedules and alarms share the remind endpoints. This list differs from getAlarmList
        // only by the fixed type string, which must match what the service expects.
        Call<HttpResult<List<ScheduleDateBean>>> call = deviceService.getScheduleList(DcaSdk.getDynamicAppId(),
                DcaIdentity.deviceId, "" + AccountManager.getInstance().getUserId(), "日程");
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<List<ScheduleDateBean>>(callback));
        return call;
    }

    @Override
    public Call addSchedule(ScheduleDateBean schedule, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // The bean converts itself through genRemindRequest; addAlarm sends its bean through the
        // same addRemind call.
        Call<HttpResult> call = deviceService.addRemind(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId,
                "" + AccountManager.getInstance().getUserId(), schedule.genRemindRequest());
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call getAlarmList(Callback<List<AlarmDateBean>> callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call<HttpResult<List<AlarmDateBean>>> call = deviceService.getAlarmList(DcaSdk.getDynamicAppId(),
                DcaIdentity.deviceId, "" + AccountManager.getInstance().getUserId(), "闹钟");
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<List<AlarmDateBean>>(callback));
        return call;
    }

    @Override
    public Call addAlarm(AlarmDateBean alarm, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call<HttpResult> call = deviceService.addRemind(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId,
                "" + AccountManager.getInstance().getUserId(), alarm.genRemindRequest());
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call delAlarm(List<Integer> alarmRemindIds, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // Deletion is by remind id through the shared delRemind call. delSchedule sends the same
        // request, so the two methods differ only in name on the client side.
        Call<HttpResult> call = deviceService.delRemind(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId,
                "" + AccountManager.getInstance().getUserId(), alarmRemindIds);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call delSchedule(List<Integer> scheduleRemindIds, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // The id list is passed unchanged; an empty list is still sent to the server.
        Call<HttpResult> call = deviceService.delRemind(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId,
                "" + AccountManager.getInstance().getUserId(), scheduleRemindIds);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call queryAvRecord(String accountId, Callback<List<AvRecordBean>> callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        String userId = "" + AccountManager.getInstance().getUserId();
        // The argument order here is app id, user id, then device id, which differs from the
        // remind calls; accountId is passed with them.
        Call<HttpResult<List<AvRecordBean>>> call = deviceService.queryAvRecord(DcaSdk.getDynamicAppId(),
                userId, DcaIdentity.deviceId, accountId);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<List<AvRecordBean>>(callback));
        return call;
    }

    @Override
    public Call addAvRecord(AvRecordBean record, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        String userId = "" + AccountManager.getInstance().getUserId();
        // The record bean is sent as the request body for the current device and user.
        Call<HttpResult> call = deviceService.addAvRecord(DcaSdk.getDynamicAppId(), userId, DcaIdentity.deviceId, record);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call setBluetoothState(boolean state, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        BluetoothRequestBean bean = new BluetoothRequestBean();
        // The boolean is set directly on the bean, whereas setNearWakeupState encodes its flag as
        // 1 or 0.
        bean.setModel(state);
        Call<HttpResult> call = deviceService.setBluetoothState(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, bean);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call setNearWakeupState(boolean state, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        NearWakeupBean bean = new NearWakeupBean();
        // true becomes 1 and false becomes 0 in the request bean.
        bean.setState(state ? 1 : 0);
        Call<HttpResult> call = deviceService.setNearWakeupState(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, bean);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call getDeviceState(Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // Reports through Callback2, so only errcode success or failure reaches the caller, never
        // the state data itself.
        Call<HttpResult> call = deviceService.getDeviceState(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId,
                "" + AccountManager.getInstance().getUserId());
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call createGroupChat(ChatCreateRequest request, final Callback<ChatItem> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // Only a user is required; the request bean is sent unchanged.
        Call<HttpResult<ChatItem>> call = deviceService.createGroupChat(DcaSdk.getDynamicAppId(),
                "" + AccountManager.getInstance().getUserId(), request);
        call.enqueue(new retrofit2.Callback<HttpResult<ChatItem>>() {
            @Override
            public void onResponse(Call<HttpResult<ChatItem>> call, Response<HttpResult<ChatItem>> response) {
                if (response.body() == null) {
                    callback.onFailure(response.code(), response.message());
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else if (response.body().getErrcode() == 4001) {
                        String msg = new Gson().toJson(response.body().getData());
                        callback.onFailure(response.body().getErrcode(), msg);
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ChatItem>> call, Throwable t) {
                if (!call.isCanceled())
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
            }
        });
        return call;
    }

    @Override
    public Call getGroupChats(Callback<List<ChatItem>> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        Call<HttpResult<List<ChatItem>>> call = deviceService.getGroupChats(DcaSdk.getDynamicAppId(),
                "" + AccountManager.getInstance().getUserId());
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<List<ChatItem>>(callback));
        return call;
    }

    @Override
    public Call getGroupChatMessage(long chatGroupId, int page, int size, final Callback<ChatGroupMsgResult> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        Call<HttpResult<ChatGroupMsgResult>> call = deviceService.getGroupChatMessage(DcaSdk.getDynamicAppId(),
                "" + AccountManager.getInstance().getUserId(), chatGroupId, page, size);
        // Handles the response inline: a null body gives the HTTP code and message, errcode 0
        // delivers the data, and any other errcode passes errcode and errmsg.
        call.enqueue(new retrofit2.Callback<HttpResult<ChatGroupMsgResult>>() {
            @Override
            public void onResponse(Call<HttpResult<ChatGroupMsgResult>> call, Response<HttpResult<ChatGroupMsgResult>> response) {
                if (response.body() == null) {
                    callback.onFailure(response.code(), response.message());
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ChatGroupMsgResult>> call, Throwable t) {
                if (!call.isCanceled())
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
            }
        });
        return call;
    }

    @Override
    public Call setGroupChatMsgRead(long chatGroupId, long messageId, final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // chatGroupId and messageId are sent as given; a successful reply carries no data.
        Call<HttpResult> call = deviceService.setGroupChatMsgRead(DcaSdk.getDynamicAppId(),
                "" + AccountManager.getInstance().getUserId(), chatGroupId, messageId);
        // Same inline pattern as getGroupChatMessage, but success calls the no-argument onSuccess.
        call.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() == null) {
                    callback.onFailure(response.code(), response.message());
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled())
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
            }
        });
        return call;
    }

    @Override
    public Call sendGroupChatMessage(long chatGroupId, File file, Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // Uses the same multipart packaging as sendVoiceMessage, but the message is addressed by
        // chatGroupId and only a user is required.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Call<HttpResult> call = deviceService.sendGroupChatMessage("" + AccountManager.getInstance().getUserId(),
                DcaSdk.getDynamicAppId(), chatGroupId, body);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call addInstruction(String productId, QuickCreateRequest request, final Callback<AddQuickResult> callback) {
        // No login check is made. The user id and access token are read as they are, and the token
        // is passed explicitly as a service parameter.
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        Call<HttpResultQuick<AddQuickResult>> call = deviceService.addInstruction(token, userId, productId, request);
        call.enqueue(new retrofit2.Callback<HttpResultQuick<AddQuickResult>>() {
            @Override
            public void onResponse(Call<HttpResultQuick<AddQuickResult>> call, Response<HttpResultQuick<AddQuickResult>> response) {
                // These endpoints reply in the HttpResultQuick shape, so success is errId 0 and
                // the payload comes from getResult(), not from errcode and getData().
                if (response.body() != null) {
                    if (response.body().getErrId() == 0) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onFailure(response.body().getErrId(), response.body().getErrMsg());
                    }
                } else {
                    // With no body, the HTTP code and status message are reported, as in the
                    // errcode-based calls.
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultQuick<AddQuickResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;

    }

    @Override
    public Call addInstructionV2(String productId, QuickCreateRequestV2 request, final Callback<AddQuickResult> callback) {
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        Call<HttpResultQuick<AddQuickResult>> call = deviceService.addInstructionV2(token, userId, productId, request);
        call.enqueue(new retrofit2.Callback<HttpResultQuick<AddQuickResult>>() {
            @Override
            public void onResponse(Call<HttpResultQuick<AddQuickResult>> call, Response<HttpResultQuick<AddQuickResult>> response) {
                if (response.body() != null) {
                    if (response.body().getErrId() == 0) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onFailure(response.body().getErrId(), response.body().getErrMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultQuick<AddQuickResult>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;

    }

    @Override
    public Call deleteInstruction(String instructionId, String productId, final Callback2 callback) {
        // No login check is made. Both instructionId and productId are sent, and success carries
        // no payload.
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        Call<HttpResultQuick> call = deviceService.deleteInstruction(token, userId, instructionId, productId);
        call.enqueue(new retrofit2.Callback<HttpResultQuick>() {
            @Override
            public void onResponse(Call<HttpResultQuick> call, Response<HttpResultQuick> response) {
                if (response.body() != null) {
                    if (response.body().getErrId() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrId(), response.body().getErrMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultQuick> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call deleteInstructionV2(String instructionId, String productId, final Callback2 callback) {
        // Mirrors deleteInstruction but goes through the V2 service method.
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        Call<HttpResultQuick> call = deviceService.deleteInstructionV2(token, userId, instructionId, productId);
        call.enqueue(new retrofit2.Callback<HttpResultQuick>() {
            @Override
            public void onResponse(Call<HttpResultQuick> call, Response<HttpResultQuick> response) {
                if (response.body() != null) {
                    if (response.body().getErrId() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrId(), response.body().getErrMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultQuick> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call updateInstruction(String instructionId, String productId, QuickCreateRequest request, final Callback2 callback) {
        // Sends the full QuickCreateRequest for the existing instructionId. As with add and
        // delete, no login check is made.
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        Call<HttpResultQuick> call = deviceService.updateInstruction(token, userId, instructionId, productId, request);
        call.enqueue(new retrofit2.Callback<HttpResultQuick>() {
            @Override
            public void onResponse(Call<HttpResultQuick> call, Response<HttpResultQuick> response) {
                if (response.body() != null) {
                    if (response.body().getErrId() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrId(), response.body().getErrMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultQuick> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call updateInstructionV2(String instructionId, String productId, QuickCreateRequestV2 request, final Callback2 callback) {
        // Mirrors updateInstruction with the V2 request type and service method.
        String userId = "" + AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getAccessToken();
        Call<HttpResultQuick> call = deviceService.updateInstructionV2(token, userId, instructionId, productId, request);
        call.enqueue(new retrofit2.Callback<HttpResultQuick>() {
            @Override
            public void onResponse(Call<HttpResultQuick> call, Response<HttpResultQuick> response) {
                if (response.body() != null) {
                    if (response.body().getErrId() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrId(), response.body().getErrMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultQuick> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call getInstruction(String productId, final Callback<List<QuickListResult>> callback) {
        // Unlike add, update and delete, listing checks for a user first and returns null when
        // there is none.
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String token = AccountManager.getInstance().getAccessToken();
        String userId = "" + AccountManager.getInstance().getUserId();
        Call<HttpResultQuick<List<QuickListResult>>> call = deviceService.getInstruction(token, userId, productId);
        call.enqueue(new retrofit2.Callback<HttpResultQuick<List<QuickListResult>>>() {
            @Override
            public void onResponse(Call<HttpResultQuick<List<QuickListResult>>> call, Response<HttpResultQuick<List<QuickListResult>>> response) {
                if (response.body() != null) {
                    if (response.body().getErrId() == 0) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onFailure(response.body().getErrId(), response.body().getErrMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultQuick<List<QuickListResult>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });

        return call;
    }

    @Override
    public Call getInstructionV2(String productId, final Callback<List<QuickListResultV2>> callback) {
        // Mirrors getInstruction, including the user check, but uses the V2 service method and
        // result type.
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String token = AccountManager.getInstance().getAccessToken();
        String userId = "" + AccountManager.getInstance().getUserId();
        Call<HttpResultQuick<List<QuickListResultV2>>> call = deviceService.getInstructionV2(token, userId, productId);
        call.enqueue(new retrofit2.Callback<HttpResultQuick<List<QuickListResultV2>>>() {
            @Override
            public void onResponse(Call<HttpResultQuick<List<QuickListResultV2>>> call, Response<HttpResultQuick<List<QuickListResultV2>>> response) {
                if (response.body() != null) {
                    if (response.body().getErrId() == 0) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onFailure(response.body().getErrId(), response.body().getErrMsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResultQuick<List<QuickListResultV2>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });

        return call;
    }

    @Override
    public Call getDeviceNetWork(String clientId, Callback<DeviceNetState> callback) {
        // No identity check is made. The device is named by clientId, and the static app id is
        // sent.
        Call<HttpResult<DeviceNetState>> call = deviceService.getDeviceNetWork(clientId, DcaSdk.getAppId());
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<DeviceNetState>(callback));
        return call;
    }

}
