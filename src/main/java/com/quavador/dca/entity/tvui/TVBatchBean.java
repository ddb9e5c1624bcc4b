package com.quavador.dca.entity.tvui;

/**
 * A TV batch of a label.
 */
public class TVBatchBean {
}
