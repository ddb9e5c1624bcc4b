package com.quavador.dca.resource.bean.source;

/**
 * The content source of a client.
 */
public class SourceInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
