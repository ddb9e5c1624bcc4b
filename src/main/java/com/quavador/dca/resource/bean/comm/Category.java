package com.quavador.dca.resource.bean.comm;

/**
 * A resource category. The id is the category id an IDaddyAlbumRequest takes.
 */
public class Category {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
