/*
 * Checks each response body for a token-expired code and, when found, refreshes the access token
 * synchronously and retries the request once with the new Authorization header. Reading the body
 * into a string consumes it, so each path that does not retry returns a response rebuilt from that
 * string with the original content type. If the refresh yields no token and the user is not logged
 * in, the need-login listener is posted through the handler created in the constructor.
 */
package com.quavador.dca.interceptor;

import android.os.Handler;
import android.text.TextUtils;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.RefreshTokenListener;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {

    /**
     * new Handler() binds to the constructing thread's Looper and throws if that thread has none,
     * so the interceptor must be built on a Looper thread, and the listener runs there.
     */
    private Handler mainHandler;

    public TokenInterceptor() {
        mainHandler = new Handler();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);
        MediaType contentType = response.body().contentType();
        // string() consumes the body stream, which is why it is rebuilt from responseBody before
        // being returned.
        String responseBody = response.body().string();


        if (isTokenExpired(responseBody)) {//根据和服务端的约定判断token过期
            Log.i("TokenInterceptor", "静默自动刷新Token,然后重新请求数据");
            String newToken = refreshAccessToken();
            if (!TextUtils.isEmpty(newToken)) {
                // 使用新的Token，创建新的请求
                Request newRequest = chain.request()
                        .newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", newToken)
                        .build();
                // The retried response is returned as is, without another expiry check, so at most
                // one refresh happens per request.
                return chain.proceed(newRequest);
            } else {
                // 账号没登录，让登录
                if (!AccountManager.getInstance().isLogined() && DcaSdk.getOnNeedLoginListener() != null) {
                    Log.e("TokenInterceptor", "");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 放到主线程中执行
                            DcaSdk.getOnNeedLoginListener().onNeedLogin();
                        }
                    });
                }

                ResponseBody body = ResponseBody.create(contentType, responseBody);
                return response.newBuilder().body(body).build();
            }

        } else {
            ResponseBody body = ResponseBody.create(contentType, responseBody);
            return response.newBuilder().body(body).build();
        }
    }


    private String refreshAccessToken() {
        // The latch blocks this OkHttp thread for up to 10 seconds; if the refresh has not
        // reported success by then, refreshed stays false and null is returned.
        final CountDownLatch latch = new CountDownLatch(1);
        // Only a refresh that succeeds within the wait yields a token; otherwise null.
        final boolean[] refreshed = new boolean[1];
        AccountManager.getInstance().refreshToken(new RefreshTokenListener() {
            @Override
            public void onError(int errorCode, String desc) {

                // For these two error codes the stored token is also cleared before the wait is
                // released.
                if (errorCode == 103602 || errorCode == 4011) {
                    AccountManager.getInstance().clearToken();
                }
                latch.countDown();
            }

            @Override
            public void onSuccess() {
                refreshed[0] = true;
                latch.countDown();
            }
        });
        try {
            // The boolean result of await is ignored; a timeout and an interruption both end in
            // the refreshed flag check below.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return refreshed[0] ? AccountManager.getInstance().getAccessToken() : null;
    }

    private boolean isTokenExpired(String response) {
        try {
            // Bodies that are not a JSON object throw JSONException and count as not expired;
            // optString also reads a numeric code, so {"code":401} gives "401" and returns true.
            JSONObject json = new JSONObject(response);

            if (json.has("code")) {
                String code = json.optString("code", "");
                Log.e("TokenInterceptor", "isTokenExpired code is " + code);
                if (code.equals("") || code.equals("") || code.equals("4011") || code.equals("401")) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return false;
    }

}
