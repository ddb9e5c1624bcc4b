/*
 * Carries the user id, device id and verification code of a device bind request as three mutable
 * strings.
 */
package com.quavador.dca.entity.smproxy;

/**
 * 描述: 美的云平台设备绑定请求实体
 */
public class MideaDeviceBindRequest {

    private String deviceId;
    private String userId;
    private String verificationCode;

    /**
     * The constructor takes userId before deviceId, the reverse of the field order; since all
     * three parameters are Strings, swapped arguments still compile.
     */
    public MideaDeviceBindRequest(String userId, String deviceId, String verificationCode) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.verificationCode = verificationCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
