package com.quavador.dca.resource.bean.search;

/**
 * An audio item of a typed search.
 */
public class Audio {

    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
