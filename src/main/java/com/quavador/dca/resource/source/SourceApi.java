package com.quavador.dca.resource.source;

import com.quavador.dca.resource.bean.hifi.HifiResult;
import com.quavador.dca.resource.bean.source.SourceInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the content server for content sources.
 */
public interface SourceApi {

    @GET("/music/api/v1/source/info")
    Call<HifiResult<List<SourceInfo>>> querySourceInfo(@Query("clientId") String clientId);
}
