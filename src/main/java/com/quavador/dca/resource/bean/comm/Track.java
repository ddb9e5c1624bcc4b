package com.quavador.dca.resource.bean.comm;

/**
 * An audio track of an album. The id is the one playSong and addCollection take in a MusicBean.
 */
public class Track {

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
