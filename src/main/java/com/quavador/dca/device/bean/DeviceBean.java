/*
 * Holds one device's identity and placement as strings and turns them into JSON for toString.
 * Name, type and alias sit at the top level. Beside them is a nested deviceInfo object, which
 * starts from the JSON string stored by setDeviceInfo. That object is then overlaid with
 * productId, the non-empty room, home and API key values, and the app id and image of any attached
 * standard type bean. Every string field starts as empty rather than null, so the emptiness checks
 * in toJsonObject skip values that were never set.
 */
package com.quavador.dca.device.bean;

import android.text.TextUtils;

import com.quavador.dca.entity.device.StandardDeviceTypeBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBean implements Serializable {
    private StandardDeviceTypeBean standardDeviceTypeBean;

    private String deviceType = "";
    private String deviceName = "";
    private String deviceAlias = "";
    private String productId = "";
    private String roomId = "";
    private String homeId = "";
    private String deviceInfo = new String();//存储 String(JSONObject)
    private String apiKey = "";

    public DeviceBean() {
    }


    /**
     * This constructor leaves roomId, homeId, deviceInfo and apiKey at their empty defaults and
     * the standard type bean null.
     */
    public DeviceBean(String deviceType, String deviceName, String deviceAlias, String productId) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.deviceAlias = deviceAlias;
        this.productId = productId;
    }

    /**
     * Any exception is caught and printed, and the partly filled object is still returned. An
     * example is deviceInfo holding text that is not a JSON object: "abc" yields only deviceType,
     * deviceName and deviceAlias, with no deviceInfo key.
     */
    private JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceAlias", deviceAlias);
            JSONObject subObject = null;
            if (!TextUtils.isEmpty(deviceInfo)) {
                subObject = new JSONObject(deviceInfo);
            } else {
                subObject = new JSONObject();
            }
            // productId is written every time and replaces any productId key already in the stored
            // deviceInfo; roomId, homeId and apiKey replace stored keys only when they are
            // non-empty.
            subObject.put("productId", productId);
            if (!TextUtils.isEmpty(roomId)) {
                subObject.put("roomId", roomId);
            }
            if (!TextUtils.isEmpty(homeId)) {
                subObject.put("homeId", homeId);
            }
            if (!TextUtils.isEmpty(apiKey)) {
                subObject.put("apiKey", apiKey);
            }
            // appId and imageUrl are added only when a standard type bean is attached; otherwise
            // keys of those names from the stored string are kept.
            if (standardDeviceTypeBean != null) {
                subObject.put("appId", standardDeviceTypeBean.getAppId());
                subObject.put("imageUrl", standardDeviceTypeBean.getImage());
            }
            jsonObject.put("deviceInfo", subObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public String getApiKey() {
        return apiKey;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    /**
     * Parses the stored string afresh on each call, so edits to the returned object do not change
     * the bean. An empty or malformed string makes org.json throw, and the method then returns
     * null.
     */
    public JSONObject getDeviceInfo() {
        JSONObject deviceInfo = null;
        try {
            deviceInfo = new JSONObject(this.deviceInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getProductId() {
        return productId;
    }


    public String getRoomId() {
        return roomId;
    }

    public StandardDeviceTypeBean getStandardDeviceTypeBean() {
        return standardDeviceTypeBean;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    /**
     * Stores the raw string unchecked; malformed text shows up later as null from getDeviceInfo
     * and as a missing deviceInfo key in toString.
     */
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }


    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void setStandardDeviceTypeBean(StandardDeviceTypeBean standardDeviceTypeBean) {
        this.standardDeviceTypeBean = standardDeviceTypeBean;
    }

    /**
     * Any logging or string conversion of the bean runs the full serialization, including parsing
     * the stored deviceInfo.
     */
    @Override
    public String toString() {
        return toJsonObject().toString();
    }

}
