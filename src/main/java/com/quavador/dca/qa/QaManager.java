package com.quavador.dca.qa;

/**
 * Custom Q&A manager handed out by DcaSdk.getQaManager, built over the BA Retrofit.
 */
public class QaManager {
    private QaApiService apiService;

    public QaManager(QaApiService apiService) {
        this.apiService = apiService;
    }
}
