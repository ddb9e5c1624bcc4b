package com.quavador.dui.account;

/**
 * Outcome of OAuthManager.requestAuthCode: the authorization code, or the error text.
 */
public interface OAuthCodeListener {
    void onError(String message);

    void onSuccess(String authCode);
}
