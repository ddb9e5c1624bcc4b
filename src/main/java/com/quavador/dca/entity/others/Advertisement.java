package com.quavador.dca.entity.others;

/**
 * Home-page advertisement: the picture and the page it opens.
 */
public class Advertisement {

    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
