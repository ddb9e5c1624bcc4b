/*
 * Immutable body pairing a user id with an access token; neither value is checked for null.
 */
package com.quavador.dca.entity.smproxy;

/**
 * 描述: 美的云平台用户授权绑定请求实体
 */
public class MideaUserAcceptRequest {

    private String userId;
    private String accessToken;

    public MideaUserAcceptRequest(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }
}
