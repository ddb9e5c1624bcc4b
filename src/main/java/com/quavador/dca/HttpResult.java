package com.quavador.dca;

/**
 * The wrapper Gson decodes for app-server responses: errcode 0 means success, and the payload sits
 * in data.
 */
public class HttpResult<T> {
    private int errcode;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", data=" + data +
                '}';
    }
}
