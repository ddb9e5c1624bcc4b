package com.quavador.dca.resource.bean.search;

/**
 * A news item of a typed search.
 */
public class News {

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
