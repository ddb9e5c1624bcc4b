package com.quavador.dca.resource.source;

import com.quavador.dca.Callback;
import com.quavador.dca.resource.bean.source.SourceInfo;

import retrofit2.Call;

/**
 * Content source api.
 */
public interface SourceManager {

    /**
     * The content source of a client id; onSuccess gets null when the server has none.
     */
    Call getSourceInfo(String clientId, Callback<SourceInfo> callback);
}
