package com.quavador.dca.entity.tvui;

/**
 * Data of one page of a TV batch label.
 */
public class TVMoreBatchBean {
}
