package com.quavador.dca.resource.bean.leting;

/**
 * A Leting catalog.
 */
public class Catalog {
}
