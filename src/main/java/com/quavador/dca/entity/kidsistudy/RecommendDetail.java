package com.quavador.dca.entity.kidsistudy;

/**
 * Detail of a picture book recommendation.
 */
public class RecommendDetail {
}
