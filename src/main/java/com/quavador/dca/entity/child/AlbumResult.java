package com.quavador.dca.entity.child;

import java.util.List;

/**
 * Data of a child album list.
 */
public class AlbumResult {

    private int total;
    private List<AlbumBean> list;

    public int getTotal() {
        return total;
    }

    public List<AlbumBean> getList() {
        return list;
    }
}
