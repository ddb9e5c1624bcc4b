/*
 * Carries the result of one asynchronous voice-cloning request back to the caller: either a typed
 * result, or a string code with a message.
 */
package com.quavador.tts.callback;

public interface VoiceCloningCallback<T> {
    void onFailure(String code, String message);

    void onSuccess(T result);

}
