/*
 * Serializable holder of a decibel check with an int status code; the decibel value is kept as
 * text, so callers must parse data themselves, and toString prints both fields.
 */
package com.quavador.tts.bean;

import java.io.Serializable;

/**
 *	录音分贝检测结果
 */
public class DBInfo implements Serializable {

    /**
     * 状态码，0 为成功
     */
    private int code;

    /**
     * 分贝值
     */
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DBInfo{" +
                "code=" + code +
                ", data='" + data + '\'' +
                '}';
    }
}
