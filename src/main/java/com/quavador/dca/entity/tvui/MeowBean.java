package com.quavador.dca.entity.tvui;

/**
 * An item of the TV show list.
 */
public class MeowBean {

    private String id;
    private String title;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
