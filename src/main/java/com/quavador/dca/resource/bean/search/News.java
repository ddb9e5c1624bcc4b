package com.quavador.dca.resource.bean.search;

/**
 * A news item of a typed search.
 */
public class News {
}
