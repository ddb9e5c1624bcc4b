package com.quavador.dui.account;

/**
 * Told when the session can't be refreshed and the user has to sign in again.
 */
public interface NeedLoginListener {
    void onNeedLogin();
}
