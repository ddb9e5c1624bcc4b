package com.quavador.dca.resource.bean.comm;

/**
 * An audio track of an album.
 */
public class Track {
}
