package com.quavador.dca.resource.bean.comm;

import java.util.List;

/**
 * Data of a track list response.
 */
public class TrackResult {

    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
