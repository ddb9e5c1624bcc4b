package com.quavador.dca.entity.device;

/**
 * Envelope of the quick-instruction server: errId 0 means success and the payload is in result.
 */
public class HttpResultQuick<T> {

    private int errId;
    private String errMsg;
    private T result;

    public int getErrId() {
        return errId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getResult() {
        return result;
    }
}
