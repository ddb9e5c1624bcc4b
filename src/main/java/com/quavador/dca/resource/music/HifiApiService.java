package com.quavador.dca.resource.music;

/**
 * Retrofit endpoints of the content server's music service. No endpoint is declared yet.
 */
public interface HifiApiService {
}
