package com.quavador.dca.entity.tvui;

/**
 * An item of the TV show list.
 */
public class MeowBean {
}
