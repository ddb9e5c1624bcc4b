package com.quavador.dca.entity.music;

import com.quavador.dca.entity.child.MusicBean;

import java.util.List;

/**
 * Request body of a song list to play.
 */
public class PlaySongListRequest {

    private List<MusicBean> list;

    public List<MusicBean> getList() {
        return list;
    }

    public void setList(List<MusicBean> list) {
        this.list = list;
    }
}
