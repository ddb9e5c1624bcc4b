package com.quavador.dca.entity.kidsistudy;

import java.util.List;

/**
 * A picture book recommendation: its id, which a RecommendDetailRequest takes, its title and, in
 * the detail, its books.
 */
public class RecommendDetail {

    private String recommendId;
    private String title;
    private List<PicBookInfo> list;

    public String getRecommendId() {
        return recommendId;
    }

    public String getTitle() {
        return title;
    }

    public List<PicBookInfo> getList() {
        return list;
    }
}
