package com.quavador.dca.entity.kidsistudy;

/**
 * Picture book recommendations.
 */
public class PicBookRecommend {
}
