package com.quavador.dca.entity.kidsistudy;

/**
 * Request body of a recommendation detail.
 */
public class RecommendDetailRequest {
}
