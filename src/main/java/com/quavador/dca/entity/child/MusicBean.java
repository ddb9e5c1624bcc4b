package com.quavador.dca.entity.child;

/**
 * A song: body of play and collection requests, data of next and previous.
 */
public class MusicBean {
}
