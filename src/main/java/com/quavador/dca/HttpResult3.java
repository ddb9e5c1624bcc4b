package com.quavador.dca;

/**
 * Smart-home wrapper: code 0 means success, and the payload sits in result.
 */
public class HttpResult3<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
