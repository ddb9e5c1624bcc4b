package com.quavador.dca.resource.bean.search;

import java.util.List;

/**
 * Data of a typed search response, holding items of type T.
 */
public class SearchResult<T> {

    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
