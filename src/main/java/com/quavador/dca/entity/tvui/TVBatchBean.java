/*
 * Read-only id, title and image address of one batch, listed inside TVMoreBatchBean pages; fields
 * stay null unless decoding fills them.
 */
package com.quavador.dca.entity.tvui;

/**
 * A TV batch of a label.
 */
public class TVBatchBean {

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
