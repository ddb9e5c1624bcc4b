/*
 * Reports account linking: onError with a numeric code and message, onSuccess with no data.
 */
package com.quavador.dui.account;

/**
 * Outcome of AccountManager.linkAccount.
 */
public interface AccountListener {
    void onError(int code, String msg);

    void onSuccess();
}
