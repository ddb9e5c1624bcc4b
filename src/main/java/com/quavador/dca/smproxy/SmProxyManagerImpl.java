/*
 * Builds and sends smart-home proxy requests through SmProxyApi and turns every outcome into a
 * call on the caller's callback. The seven control commands share one path. Each checks that a
 * user id exists and builds an SmRequest from a header naming the command and a payload for the
 * device. buildRequestBody then turns it into JSON with the caller's extra appliance details
 * merged in, and enqueueRequest sends it. The attribute query takes the same steps but keeps its
 * own send logic for its different payload type. The binding and token calls send typed requests
 * and hand response handling to DcaIdentity's callback classes. Early failures call onFailure
 * synchronously and return null instead of a Call.
 */
package com.quavador.dca.smproxy;

import com.quavador.dca.Callback2;
import com.quavador.dca.Callback3;
import com.quavador.dca.DcaError;
import com.quavador.dca.DcaIdentity;
import com.quavador.dca.HttpResult6;
import com.quavador.dca.entity.smproxy.Function;
import com.quavador.dca.entity.smproxy.MideaDeviceBindRequest;
import com.quavador.dca.entity.smproxy.MideaDeviceUnBindRequest;
import com.quavador.dca.entity.smproxy.MideaUserAcceptRequest;
import com.quavador.dca.entity.smproxy.Mode;
import com.quavador.dca.entity.smproxy.SmHeader;
import com.quavador.dca.entity.smproxy.SmPayload;
import com.quavador.dca.entity.smproxy.SmPayloadAttr;
import com.quavador.dca.entity.smproxy.SmPayloadRequest;
import com.quavador.dca.entity.smproxy.SmRequest;
import com.quavador.dca.entity.smproxy.SmResponse;
import com.quavador.dca.entity.smproxy.SpeedLevel;
import com.quavador.dca.entity.smproxy.Temperature;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmProxyManagerImpl implements SmProxyManager {

    /**
     * Retrofit client supplied by the constructor. Every network call in this class goes through
     * it, and the class never reassigns it after construction.
     */
    private SmProxyApi api;

    public SmProxyManagerImpl(SmProxyApi api) {
        this.api = api;
    }

    /**
     * Serializes the typed request with Gson, reparses it into a JSONObject and inserts the
     * caller's details under payload.appliance.additionalApplianceDetails. Going through
     * JSONObject lets an arbitrary caller-supplied object be embedded as-is.
     */
    private RequestBody buildRequestBody(SmRequest request, JSONObject additionalApplianceDetails) {
        Gson gson = new Gson();
        String s = gson.toJson(request);
        JSONObject obj = null;
        try {
            obj = new JSONObject(s);
            JSONObject payload = obj.getJSONObject("payload");
            JSONObject appliance = payload.getJSONObject("appliance");
            // With org.json, putting a null value removes the key, so a null
            // additionalApplianceDetails leaves the field out of the body entirely.
            appliance.put("additionalApplianceDetails", additionalApplianceDetails);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If parsing the Gson output throws, obj stays null and null is returned. enqueueRequest
        // and queryDeviceAttr report that as DCA_INPUT_ERR without sending anything.
        if (obj == null)
            return null;
        // The utf-8 charset in the media type makes OkHttp encode the JSON string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
    }

    /**
     * Shared sender for the seven control commands. It rejects a null body, posts the body through
     * controlDevice and maps the reply onto the callback. Returning null means nothing was sent
     * and onFailure has already run on the calling thread.
     */
    private Call enqueueRequest(RequestBody body, String skillId, String skillVersion, String productId, String deviceId, final Callback3<SmResponse<SmPayload>> callback) {
        if (body == null) {
            callback.onFailure(String.valueOf(DcaError.DCA_INPUT_ERR), DcaError.DCA_INPUT_ERR_MSG);
            return null;
        }
        // The user id is read from AccountManager at send time and turned into a string by
        // concatenation with an empty string.
        Call<SmResponse<SmPayload>> call = api.controlDevice("" + AccountManager.getInstance().getUserId(), skillId, skillVersion, productId, deviceId, body);
        call.enqueue(new Callback<SmResponse<SmPayload>>() {
            @Override
            public void onResponse(Call<SmResponse<SmPayload>> call, Response<SmResponse<SmPayload>> response) {
                // Retrofit leaves body() null for non-2xx replies. A parsed body can still carry a
                // proxy-level error: a non-null errorCode in the payload is routed to onFailure
                // with the payload's message.
                if (response.body() != null) {
                    SmResponse<SmPayload> s = response.body();

                    SmPayload p = s.getPayload();
                    if (p.getErrorCode() != null) {
                        callback.onFailure(p.getErrorCode(), p.getMessage());
                    } else
                        callback.onSuccess(s);
                } else {
                    // The HTTP status becomes the error code string, for example 500 becomes
                    // "500", paired with the status message.
                    callback.onFailure("" + response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<SmResponse<SmPayload>> call, Throwable t) {
                // Cancelling through the returned Call also lands here. The check ensures that a
                // caller who cancels receives no callback at all.
                if (!call.isCanceled())
                    callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), t.getMessage());
            }
        });
        return call;
    }

    @Override
    public Call turnOnDevice(String skillId, String skillVersion, String productId, String deviceId, JSONObject additionalDetails, final Callback3<SmResponse<SmPayload>> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(String.valueOf(DcaError.USER_ERR), DcaError.USER_ERR_MSG);
            return null;
        }
        // Each request gets a fresh random UUID string as its third header argument, so no two
        // requests share it. The trailing 1 is the same for every request in this class.
        SmHeader header = new SmHeader("DUI.SmartHome.Control", "TurnOn", UUID.randomUUID().toString(), 1);
        SmPayloadRequest payload = new SmPayloadRequest(new SmPayloadRequest.ApplianceBean(deviceId));
        SmRequest request = new SmRequest(header, payload);
        RequestBody body = buildRequestBody(request, additionalDetails);
        return enqueueRequest(body, skillId, skillVersion, productId, deviceId, callback);
    }

    @Override
    public Call turnOffDevice(String skillId, String skillVersion, String productId, String deviceId, JSONObject additionalDetails, Callback3<SmResponse<SmPayload>> callback) {

        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(String.valueOf(DcaError.USER_ERR), DcaError.USER_ERR_MSG);
            return null;
        }

        SmHeader header = new SmHeader("DUI.SmartHome.Control", "TurnOff", UUID.randomUUID().toString(), 1);
        SmPayloadRequest payload = new SmPayloadRequest(new SmPayloadRequest.ApplianceBean(deviceId));
        SmRequest request = new SmRequest(header, payload);
        RequestBody body = buildRequestBody(request, additionalDetails);
        return enqueueRequest(body, skillId, skillVersion, productId, deviceId, callback);
    }

    @Override
    public Call openFunction(String skillId, String skillVersion, String productId, String deviceId, JSONObject additionalDetails, String functionCode, Callback3<SmResponse<SmPayload>> callback) {

        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(String.valueOf(DcaError.USER_ERR), DcaError.USER_ERR_MSG);
            return null;
        }

        SmHeader header = new SmHeader("DUI.SmartHome.Control", "OpenFunction", UUID.randomUUID().toString(), 1);
        SmPayloadRequest payload = new SmPayloadRequest(new SmPayloadRequest.ApplianceBean(deviceId));
        payload.setFunction(new Function(functionCode));
        SmRequest request = new SmRequest(header, payload);
        RequestBody body = buildRequestBody(request, additionalDetails);
        return enqueueRequest(body, skillId, skillVersion, productId, deviceId, callback);
    }

    @Override
    public Call closeFunction(String skillId, String skillVersion, String productId, String deviceId, JSONObject additionalDetails, String functionCode, Callback3<SmResponse<SmPayload>> callback) {

        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(String.valueOf(DcaError.USER_ERR), DcaError.USER_ERR_MSG);
            return null;
        }

        SmHeader header = new SmHeader("DUI.SmartHome.Control", "CloseFunction", UUID.randomUUID().toString(), 1);
        SmPayloadRequest payload = new SmPayloadRequest(new SmPayloadRequest.ApplianceBean(deviceId));
        payload.setFunction(new Function(functionCode));
        SmRequest request = new SmRequest(header, payload);
        RequestBody body = buildRequestBody(request, additionalDetails);
        return enqueueRequest(body, skillId, skillVersion, productId, deviceId, callback);

    }

    @Override
    public Call setWindSpeed(String skillId, String skillVersion, String productId, String deviceId, JSONObject additionalDetails, int speed, Callback3<SmResponse<SmPayload>> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(String.valueOf(DcaError.USER_ERR), DcaError.USER_ERR_MSG);
            return null;
        }

        SmHeader header = new SmHeader("DUI.SmartHome.Control", "SetWindSpeed", UUID.randomUUID().toString(), 1);
        SmPayloadRequest payload = new SmPayloadRequest(new SmPayloadRequest.ApplianceBean(deviceId));
        payload.setSpeedLevel(new SpeedLevel(speed));
        SmRequest request = new SmRequest(header, payload);
        RequestBody body = buildRequestBody(request, additionalDetails);
        return enqueueRequest(body, skillId, skillVersion, productId, deviceId, callback);

    }

    @Override
    public Call setTemperature(String skillId, String skillVersion, String productId, String deviceId, JSONObject additionalDetails, int temperature, Callback3<SmResponse<SmPayload>> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(String.valueOf(DcaError.USER_ERR), DcaError.USER_ERR_MSG);
            return null;
        }

        SmHeader header = new SmHeader("DUI.SmartHome.Control", "SetTemperature", UUID.randomUUID().toString(), 1);
        SmPayloadRequest payload = new SmPayloadRequest(new SmPayloadRequest.ApplianceBean(deviceId));
        payload.setTemperature(new Temperature(temperature));
        SmRequest request = new SmRequest(header, payload);
        RequestBody body = buildRequestBody(request, additionalDetails);
        return enqueueRequest(body, skillId, skillVersion, productId, deviceId, callback);
    }

    @Override
    public Call setAcMode(String skillId, String skillVersion, String productId, String deviceId, JSONObject additionalDetails, String mode, Callback3<SmResponse<SmPayload>> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(String.valueOf(DcaError.USER_ERR), DcaError.USER_ERR_MSG);
            return null;
        }

        SmHeader header = new SmHeader("DUI.SmartHome.Control", "SetMode", UUID.randomUUID().toString(), 1);
        SmPayloadRequest payload = new SmPayloadRequest(new SmPayloadRequest.ApplianceBean(deviceId));
        // The mode type is fixed to AIR_CONDITION, so the caller supplies only the mode value
        // within that type.
        payload.setMode(new Mode("AIR_CONDITION", mode));
        SmRequest request = new SmRequest(header, payload);
        RequestBody body = buildRequestBody(request, additionalDetails);
        return enqueueRequest(body, skillId, skillVersion, productId, deviceId, callback);
    }

    @Override
    public Call mideaDeviceBind(String sn, String verificationCode, final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        MideaDeviceBindRequest bindRequest = new MideaDeviceBindRequest("" + AccountManager.getInstance().getUserId(), sn, verificationCode);
        Call<HttpResult6> call = api.bindMideaDevice(bindRequest);
        call.enqueue(new DcaIdentity.CodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call mideaDeviceUnbind(String sn, final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        MideaDeviceUnBindRequest request = new MideaDeviceUnBindRequest("" + AccountManager.getInstance().getUserId(), sn);
        Call<HttpResult6> call = api.unbindMideaDevice(request);
        call.enqueue(new DcaIdentity.CodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call mideaUserAccept(String accessToken, final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        MideaUserAcceptRequest request = new MideaUserAcceptRequest("" + AccountManager.getInstance().getUserId(), accessToken);
        Call<HttpResult6> call = api.acceptMideaUser(request);
        call.enqueue(new DcaIdentity.CodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call getMideaToken(String skillId, String skillVersion, String productId, final com.quavador.dca.Callback<String> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        Call<HttpResult6<String>> call = api.getMideaToken("" + AccountManager.getInstance().getUserId(), skillId, skillVersion, productId);
        call.enqueue(new DcaIdentity.CodeDataResponseCallback(callback));
        return call;
    }

    @Override
    public Call queryDeviceAttr(String skillId, String skillVersion, String productId, String deviceId, JSONObject additionalDetails, final Callback3<SmResponse<SmPayloadAttr>> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(String.valueOf(DcaError.USER_ERR), DcaError.USER_ERR_MSG);
            return null;
        }

        SmHeader header = new SmHeader("DUI.SmartHome.Query", "QueryAll", UUID.randomUUID().toString(), 1);
        SmPayloadRequest payload = new SmPayloadRequest(new SmPayloadRequest.ApplianceBean(deviceId));
        SmRequest request = new SmRequest(header, payload);
        RequestBody body = buildRequestBody(request, additionalDetails);
        if (body == null) {
            callback.onFailure(String.valueOf(DcaError.DCA_INPUT_ERR), DcaError.DCA_INPUT_ERR_MSG);
            return null;
        }

        Call<SmResponse<SmPayloadAttr>> call = api.queryDeviceAttributes("" + AccountManager.getInstance().getUserId(), skillId, skillVersion, productId, deviceId, body);
        call.enqueue(new Callback<SmResponse<SmPayloadAttr>>() {
            @Override
            public void onResponse(Call<SmResponse<SmPayloadAttr>> call, Response<SmResponse<SmPayloadAttr>> response) {
                // Same mapping as in enqueueRequest: a non-null errorCode in the payload goes to
                // onFailure, and a missing body reports the HTTP status code and message.
                if (response.body() != null) {
                    SmResponse<SmPayloadAttr> s = response.body();
                    SmPayloadAttr p = s.getPayload();
                    if (p.getErrorCode() != null) {
                        callback.onFailure(p.getErrorCode(), p.getMessage());
                    } else
                        callback.onSuccess(s);
                } else {
                    callback.onFailure("" + response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<SmResponse<SmPayloadAttr>> call, Throwable t) {
                // Cancelled calls are filtered out here as well, so cancelling produces no
                // callback.
                if (!call.isCanceled())
                    callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), t.getMessage());
            }
        });
        return call;
    }
}
