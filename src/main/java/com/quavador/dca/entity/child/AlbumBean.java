package com.quavador.dca.entity.child;

/**
 * An album, sent as the body of an album play request.
 */
public class AlbumBean {
}
