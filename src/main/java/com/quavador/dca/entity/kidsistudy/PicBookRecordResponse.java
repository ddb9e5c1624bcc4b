package com.quavador.dca.entity.kidsistudy;

/**
 * Response of a saved picture book reading record. A statusCode of 0 means success.
 */
public class PicBookRecordResponse {

    private int statusCode;
    private Content content;

    public int getStatusCode() {
        return statusCode;
    }

    public Content getContent() {
        return content;
    }
}
