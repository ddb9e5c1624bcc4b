/*
 * Mutable holder for a third-party account token with the skill and product it belongs to, filled
 * through setters. No check runs on any field, so a missing access token or skill id stays null.
 */
package com.quavador.dca.smartHome.bean;

/**
 * Token of a third-party smart-home account, submitted by updateSmartHomeTokenInfo. The refresh
 * token and its expiry are optional.
 */
public class SmartHomeTokenRequest {

    private String skillId;
    private String skillVersion;
    private String productId;
    private String smartHomeAccessToken;
    /**
     * Stays null when the caller never sets a refresh token.
     */
    private String smartHomeRefreshToken;
    /**
     * accessTokenExpiresIn is a primitive int, so leaving the optional expiry unset gives 0, which
     * cannot be told apart from an explicit 0. This class fixes no unit for it.
     */
    private int accessTokenExpiresIn;

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillVersion() {
        return skillVersion;
    }

    public void setSkillVersion(String skillVersion) {
        this.skillVersion = skillVersion;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSmartHomeAccessToken() {
        return smartHomeAccessToken;
    }

    public void setSmartHomeAccessToken(String smartHomeAccessToken) {
        this.smartHomeAccessToken = smartHomeAccessToken;
    }

    public String getSmartHomeRefreshToken() {
        return smartHomeRefreshToken;
    }

    public void setSmartHomeRefreshToken(String smartHomeRefreshToken) {
        this.smartHomeRefreshToken = smartHomeRefreshToken;
    }

    public int getAccessTokenExpiresIn() {
        return accessTokenExpiresIn;
    }

    public void setAccessTokenExpiresIn(int accessTokenExpiresIn) {
        this.accessTokenExpiresIn = accessTokenExpiresIn;
    }
}
