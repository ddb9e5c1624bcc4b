/*
 * Read-only page of favourite songs as MusicBean items plus a total count; list stays null if the
 * reply lacks it.
 */
package com.quavador.dca.entity.music;

import com.quavador.dca.entity.child.MusicBean;

import java.util.List;

/**
 * One page of favourites returned by collection/list.
 */
public class CollectionResponse {

    private int total;
    private List<MusicBean> list;

    public int getTotal() {
        return total;
    }

    public List<MusicBean> getList() {
        return list;
    }
}
