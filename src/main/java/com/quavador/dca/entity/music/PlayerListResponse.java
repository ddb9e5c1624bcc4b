package com.quavador.dca.entity.music;

import com.quavador.dca.entity.child.MusicBean;

import java.util.List;

/**
 * Data of one page of the player's play list.
 */
public class PlayerListResponse {

    private int total;
    private List<MusicBean> list;

    public int getTotal() {
        return total;
    }

    public List<MusicBean> getList() {
        return list;
    }
}
