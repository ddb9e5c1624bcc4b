package com.quavador.dca.resource.bean.comm;

/**
 * A resource category.
 */
public class Category {
}
