package com.quavador.dca.resource.bean.comm;

import java.util.List;

/**
 * Data of a category list response.
 */
public class CategoryResult {

    private List<Category> cats;

    public List<Category> getCats() {
        return cats;
    }
}
