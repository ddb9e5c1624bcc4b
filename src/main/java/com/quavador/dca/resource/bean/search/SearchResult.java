package com.quavador.dca.resource.bean.search;

/**
 * Data of a typed search response, holding items of type T.
 */
public class SearchResult<T> {
}
