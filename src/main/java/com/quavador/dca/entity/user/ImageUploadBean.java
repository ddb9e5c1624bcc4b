package com.quavador.dca.entity.user;

/**
 * Data of an uploaded file: its address.
 */
public class ImageUploadBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
