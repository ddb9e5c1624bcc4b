package com.quavador.dca.entity.device;

/**
 * Body of deviceAuth. accessToken and refreshToken stay null, and so out of the JSON, unless the
 * caller asks for local auth.
 */
public class DcaDeviceAuthRequest {

    private String userId;
    private String authCode;
    private String codeVerifier;
    private String accessToken;
    private String refreshToken;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
