package com.quavador.dca.resource.bean.hifi;

/**
 * Envelope of the content server's responses. A code of 0 means success.
 */
public class HifiResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
