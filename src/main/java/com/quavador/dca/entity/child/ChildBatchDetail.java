package com.quavador.dca.entity.child;

import java.util.List;

/**
 * Data of one page of a child content batch.
 */
public class ChildBatchDetail {

    private int total;
    private List<AlbumBean> list;

    public int getTotal() {
        return total;
    }

    public List<AlbumBean> getList() {
        return list;
    }
}
