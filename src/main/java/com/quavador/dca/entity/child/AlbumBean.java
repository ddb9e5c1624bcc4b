package com.quavador.dca.entity.child;

/**
 * An album, sent as the body of an album play request.
 */
public class AlbumBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
