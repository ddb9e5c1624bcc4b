package com.quavador.dca;

/**
 * Smart-home wrapper: errId 0 means success, and the payload sits in result.
 */
public class HttpResult4<T> {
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
