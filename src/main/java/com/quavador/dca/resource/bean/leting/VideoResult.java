package com.quavador.dca.resource.bean.leting;

import com.quavador.dca.resource.bean.comm.Track;

import java.util.List;

/**
 * Data of a Leting video list response: each video is a Track.
 */
public class VideoResult {

    private int total;
    private List<Track> list;

    public int getTotal() {
        return total;
    }

    public List<Track> getList() {
        return list;
    }
}
