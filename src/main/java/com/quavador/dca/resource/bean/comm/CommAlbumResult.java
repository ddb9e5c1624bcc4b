package com.quavador.dca.resource.bean.comm;

import java.util.List;

/**
 * Data of an album list response.
 */
public class CommAlbumResult {

    private List<CommAlbum> albums;

    public List<CommAlbum> getAlbums() {
        return albums;
    }
}
