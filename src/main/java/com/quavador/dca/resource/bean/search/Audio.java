package com.quavador.dca.resource.bean.search;

/**
 * An audio item of a typed search.
 */
public class Audio {
}
