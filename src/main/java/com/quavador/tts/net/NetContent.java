/*
 * Builds, on first use, one shared OkHttp client and the Retrofit instance from which service
 * interfaces can be created. getRetrofit runs the private constructor under a class lock only
 * while the static retrofit is null, and the constructor stores the new Retrofit in that static
 * field itself. Each request passes through the Authorization header interceptor, then
 * TokenInterceptor, then the body logger when it is present. The constructor calls
 * VoiceCloningHelper.get, which throws until init has run. It also reads the log flag and
 * VoiceCloningContent's base URL only once, so init, setEvent and setOpenNetLog must all come
 * before the first getRetrofit call.
 */
package com.quavador.tts.net;

import android.util.Log;

import com.quavador.dca.interceptor.TokenInterceptor;
import com.quavador.dui.account.AccountManager;
import com.quavador.tts.constant.VoiceCloningContent;
import com.quavador.tts.sdk.VoiceCloningHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class NetContent {

    public static final int CONNECT_TIME_OUT = 20;
    public static final int READ_TIME_OUT = 20;
    public static final int WRITE_TIME_OUT = 20;
    public OkHttpClient okHttpClient;
    public static Retrofit retrofit;
    /**
     * Shared by every client this class builds. Its level is raised to BODY only when it is added,
     * so then full request and response bodies go to the Android log.
     */
    public static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
        try {
            Log.e("OKHttp-----", message);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("OKHttp-----", message);
        }
    });

    private NetContent() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new VoiceCloningHeaderInterceptor())
                .addInterceptor(new TokenInterceptor());
        // Evaluated only here, so changing the log flag after the client exists has no effect.
        if (VoiceCloningHelper.get().isOpenNetLog()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        okHttpClient = builder.build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .baseUrl(VoiceCloningContent.VOICE_CLONING_BASE_URL)
                .build();
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (NetContent.class) {
                // The second null check under the lock stops two threads that both passed the
                // first check from building two clients.
                if (retrofit == null) {
                    new NetContent();
                }
            }
        }
        return retrofit;
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }


    /**
     * Application interceptors run in the order they were added, so this header is set before
     * TokenInterceptor sees the request.
     */
    public static class VoiceCloningHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // addHeader appends rather than replaces, so an Authorization header already on the
            // request stays and this token is sent alongside it.
            Request.Builder builder = request.newBuilder()
                    .addHeader("Authorization", AccountManager.getInstance().getAccessToken());
            return chain.proceed(builder.build());
        }
    }
}
