/*
 * Read-only station bean with no setters or constructor, so its fields stay null unless filled
 * reflectively, as a JSON converter does.
 */
package com.quavador.dca.resource.bean.radio;

/**
 * A live radio station.
 */
public class Radio {

    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
