package com.quavador.dca.entity.home;

/**
 * A carousel item of the home page: the picture and the page it opens.
 */
public class Carousel {

    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
