/*
 * Body of an unbind call holding user and device ids; the constructor takes userId first, the
 * reverse of the field order.
 */
package com.quavador.dca.entity.smproxy;

/**
 * 描述: 美的云平台设备解绑请求实体
 */
public class MideaDeviceUnBindRequest {

    private String deviceId;
    private String userId;

    public MideaDeviceUnBindRequest(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }
}
