package com.quavador.dca.qa;

/**
 * Retrofit service for the custom Q&A back end on the BA domain. The Q&A screens are H5 pages, so
 * no endpoint is called from the app side yet.
 */
public interface QaApiService {
}
