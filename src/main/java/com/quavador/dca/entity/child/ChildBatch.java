package com.quavador.dca.entity.child;

/**
 * A child content batch. The id is the batch id getBatchDetail and getAlbumList take.
 */
public class ChildBatch {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
