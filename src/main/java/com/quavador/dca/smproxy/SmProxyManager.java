/*
 * Defines the asynchronous smart-home operations offered to callers: seven device commands, one
 * attribute query, three account-binding operations and one token request. The command and query
 * methods are keyed by skill, skill version, product and device. They also take a JSONObject of
 * extra appliance details, which SmProxyManagerImpl merges into the request body. Each method
 * reports its outcome through a callback and returns a raw retrofit2 Call that the caller can keep
 * to cancel. The callback types split by group: Callback3 for proxy command and query responses,
 * Callback2 for the binding calls and Callback<String> for the token.
 */
package com.quavador.dca.smproxy;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.Callback3;
import com.quavador.dca.entity.smproxy.SmPayload;
import com.quavador.dca.entity.smproxy.SmPayloadAttr;
import com.quavador.dca.entity.smproxy.SmResponse;

import org.json.JSONObject;

import retrofit2.Call;

public interface SmProxyManager {
    Call turnOnDevice(String skillId, String skillVersion, String productId, String deviceId, JSONObject details, Callback3<SmResponse<SmPayload>> callback);//打开设备

    Call turnOffDevice(String skillId, String skillVersion, String productId, String deviceId, JSONObject details, Callback3<SmResponse<SmPayload>> callback);//关闭设备

    Call openFunction(String skillId, String skillVersion, String productId, String deviceId, JSONObject details, String function, Callback3<SmResponse<SmPayload>> callback);//打开功能

    Call closeFunction(String skillId, String skillVersion, String productId, String deviceId, JSONObject details, String function, Callback3<SmResponse<SmPayload>> callback);//关闭功能

    Call setWindSpeed(String skillId, String skillVersion, String productId, String deviceId, JSONObject details, int speedLevel, Callback3<SmResponse<SmPayload>> callback);//设置风速

    Call setTemperature(String skillId, String skillVersion, String productId, String deviceId, JSONObject details, int temperature, Callback3<SmResponse<SmPayload>> callback);//设置温度

    Call setAcMode(String skillId, String skillVersion, String productId, String deviceId, JSONObject details, String mode, Callback3<SmResponse<SmPayload>> callback);//设置空调模式

    Call mideaDeviceBind(String sn, String verificationCode, Callback2 callback);//美居绑定

    Call mideaDeviceUnbind(String sn, Callback2 callback);//美居解绑

    Call mideaUserAccept(String accessToken, Callback2 callback);//美居（企业）用户授权绑定

    Call queryDeviceAttr(String skillId, String skillVersion, String productId, String deviceId, JSONObject details, Callback3<SmResponse<SmPayloadAttr>> callback);//获取设备属性

    /**
     * Unlike the other methods, this one takes no deviceId and reports only a token string through
     * a plain Callback.
     */
    Call getMideaToken(String skillId, String skillVersion, String productId, Callback<String> callback);//获取美居鉴权授权用token

}
