/*
 * Generic envelope for a JSON response body: an int code, an error message and a typed data
 * payload, with setters for each field and a toString that prints all three.
 */
package com.quavador.dca;

import com.google.gson.annotations.SerializedName;

public class HttpResult6<T> {
    private int code;
    private String errmsg;

    /**
     * The annotation fixes the JSON key as "data", which matches the field name.
     */
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResult6{" +
                "code=" + code +
                ", errmsg='" + errmsg + '\'' +
                ", data=" + data +
                '}';
    }
}
