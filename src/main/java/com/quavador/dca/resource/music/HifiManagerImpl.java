package com.quavador.dca.resource.music;

/**
 * Implementation of HifiManager over the Retrofit HifiApiService.
 */
public class HifiManagerImpl implements HifiManager {

    private HifiApiService service;

    public HifiManagerImpl(HifiApiService service) {
        this.service = service;
    }
}
