package com.quavador.dca.resource.bean.radio;

/**
 * A live radio station.
 */
public class Radio {
}
