/*
 * Holds the single id of the recommendation whose detail is wanted; it stays null until
 * setRecommendId is called.
 */
package com.quavador.dca.entity.kidsistudy;

/**
 * Request body of a recommendation detail.
 */
public class RecommendDetailRequest {

    private String recommendId;

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }
}
