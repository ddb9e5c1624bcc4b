package com.quavador.dca.resource.music;

/**
 * Music api of the content server. No call is declared yet.
 */
public interface HifiManager {
}
