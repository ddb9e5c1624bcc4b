package com.quavador.dca.resource.bean.search;

/**
 * A hifi item of a typed search.
 */
public class Hifi {

    private String id;
    private String title;
    private String artist;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }
}
