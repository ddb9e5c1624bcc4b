package com.quavador.dca;

/**
 * Result callback without a payload; failures carry an int error id like Callback.
 */
public interface Callback2 {
    void onSuccess();

    void onFailure(int errId, String errMsg);
}
