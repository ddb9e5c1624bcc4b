/*
 * Fetches the source info for a client through the Retrofit SourceApi and reports it to the SDK
 * callback asynchronously, returning the enqueued call so the caller can cancel it. The server
 * wraps results in a HifiResult holding a list, and only its first element is delivered.
 */
package com.quavador.dca.resource.source;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaError;
import com.quavador.dca.resource.bean.hifi.HifiResult;
import com.quavador.dca.resource.bean.source.SourceInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SourceInfoManager implements SourceManager {
    private SourceApi api;

    public SourceInfoManager(SourceApi api) {
        this.api = api;
    }

    @Override
    public Call getSourceInfo(String clientId, final Callback<SourceInfo> callback) {
        Call<HifiResult<List<SourceInfo>>> listCall = api.querySourceInfo(clientId);
        listCall.enqueue(new retrofit2.Callback<HifiResult<List<SourceInfo>>>() {
            @Override
            public void onFailure(Call<HifiResult<List<SourceInfo>>> call, Throwable t) {
                callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
            }

            @Override
            public void onResponse(Call<HifiResult<List<SourceInfo>>> call, Response<HifiResult<List<SourceInfo>>> response) {
                // Success needs both HTTP 200 and a body code of 0. An empty list still counts as
                // success and is reported as null, so callers must handle a null SourceInfo.
                if (response.code() == 200 && response.body().getCode() == 0) {
                    List<SourceInfo> data = response.body().getData();
                    if (data.size() > 0){
                        callback.onSuccess(data.get(0));
                    } else {
                        callback.onSuccess(null);
                    }
                } else {
                    // A 200 with a non-zero body code reports the server's own code and message.
                    // Any other status, for example 404, reports the HTTP status and its reason
                    // phrase.
                    if (response.code() == 200 && response.body().getCode() != 0) {
                        callback.onFailure(response.body().getCode(), response.body().getMsg());
                    } else {
                        callback.onFailure(response.code(), response.message());
                    }
                }
            }

        });
        return listCall;
    }
}
