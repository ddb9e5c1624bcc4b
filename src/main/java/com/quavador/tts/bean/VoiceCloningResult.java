/*
 * Generic reply envelope of the voice-cloning calls. Unlike DBInfo, the status code is a String,
 * so success means equal to "0" by value. Java serialization of an instance fails unless the type
 * of data is serializable too.
 */
package com.quavador.tts.bean;

import java.io.Serializable;

/**
 *	声音复刻接口返回结果
 */
public class VoiceCloningResult<T> implements Serializable {

    /**
     * 状态码，"0" 为成功
     */
    private String code;

    /**
     * 提示信息
     */
    private String message;

    /**
     * 返回数据
     */
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
