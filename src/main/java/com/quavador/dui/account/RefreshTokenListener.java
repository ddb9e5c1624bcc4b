/*
 * onError carries a numeric code and its description; onSuccess carries no data.
 */
package com.quavador.dui.account;

/**
 * Outcome of AccountManager.refreshToken.
 */
public interface RefreshTokenListener {
    void onError(int errorCode, String desc);

    void onSuccess();
}
