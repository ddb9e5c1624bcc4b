package com.quavador.dca.entity.child;

/**
 * Data of a child album list.
 */
public class AlbumResult {
}
