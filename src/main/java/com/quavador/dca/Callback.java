package com.quavador.dca;

/**
 * Result callback with a payload; failures carry an int error id (DcaError codes, HTTP status or
 * the server's own code).
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onFailure(int errId, String errMsg);
}
