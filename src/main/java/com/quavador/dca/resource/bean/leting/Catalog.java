package com.quavador.dca.resource.bean.leting;

/**
 * A Leting catalog. The id is the catalog id a GetVideoRequest takes.
 */
public class Catalog {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
