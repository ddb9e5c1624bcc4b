package com.quavador.dca.entity.kidsistudy;

/**
 * Reading record details of the user. A statusCode of 0 means success.
 */
public class ReadingRecordDetail {

    private int statusCode;
    private Content content;

    public int getStatusCode() {
        return statusCode;
    }

    public Content getContent() {
        return content;
    }
}
