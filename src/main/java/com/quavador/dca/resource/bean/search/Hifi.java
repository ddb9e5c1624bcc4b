package com.quavador.dca.resource.bean.search;

/**
 * A hifi item of a typed search.
 */
public class Hifi {
}
