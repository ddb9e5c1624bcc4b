/*
 * Read-only page of recommendations; total is a separate count and is never checked against the
 * size of list.
 */
package com.quavador.dca.entity.kidsistudy;

import java.util.List;

/**
 * Picture book recommendations.
 */
public class PicBookRecommend {

    private int total;
    private List<RecommendDetail> list;

    public int getTotal() {
        return total;
    }

    public List<RecommendDetail> getList() {
        return list;
    }
}
