package com.quavador.dui.account.api.bean;

/**
 * Envelope of the account server's replies: code 0 means success, data carries the result.
 */
public class HttpResultUser<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
