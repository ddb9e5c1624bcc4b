package com.quavador.dca.entity.tvui;

import java.util.List;

/**
 * Data of one page of a TV batch label.
 */
public class TVMoreBatchBean {

    private int total;
    private List<TVBatchBean> list;

    public int getTotal() {
        return total;
    }

    public List<TVBatchBean> getList() {
        return list;
    }
}
