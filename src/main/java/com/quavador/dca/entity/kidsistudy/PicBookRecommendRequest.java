package com.quavador.dca.entity.kidsistudy;

/**
 * Request body of the picture book recommendations.
 */
public class PicBookRecommendRequest {
}
