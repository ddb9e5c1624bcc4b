package com.quavador.dca.skill;

import android.app.Activity;
import android.graphics.Bitmap;

import com.quavador.dca.DcaError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for generateCode. It keeps the activity and size for the later QR dialog, reads
 * the HTML on the worker thread and posts the dialog work to SkillManager's main-thread handler.
 * An HTTP error status goes to onFailure with that status.
 */
class GenerateCodeCallback implements Callback {
    final SkillManager skillManager;
    final com.quavador.dca.Callback<Bitmap> callback;
    final Activity activity;
    final int size;

    GenerateCodeCallback(SkillManager skillManager, com.quavador.dca.Callback<Bitmap> callback, Activity activity, int size) {
        this.skillManager = skillManager;
        this.callback = callback;
        this.activity = activity;
        this.size = size;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(DcaError.NETWORK_ERR, e.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An HTTP error is no payment page; redirects (3xx) are loaded as they are.
        if (response.code() >= 400) {
            response.close();
            callback.onFailure(response.code(), response.message());
            return;
        }
        final String html = response.body().string();
        skillManager.handler.post(new PayPageLoader(this,html));
    }
}
