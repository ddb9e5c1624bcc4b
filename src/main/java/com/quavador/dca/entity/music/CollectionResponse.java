package com.quavador.dca.entity.music;

/**
 * One page of favourites returned by collection/list. No member is read here.
 */
public class CollectionResponse {
}
