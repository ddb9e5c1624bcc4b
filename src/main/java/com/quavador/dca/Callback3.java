/*
 * Generic asynchronous result callback: onSuccess delivers a value, and onFailure delivers a
 * string error id and a message.
 */
package com.quavador.dca;

public interface Callback3<T>{
    void onSuccess(T v);
    void onFailure(String errId, String errMsg);
}
