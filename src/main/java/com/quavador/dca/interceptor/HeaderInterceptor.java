/*
 * Rewrites every outgoing OkHttp request according to which backend its URL string contains,
 * checked in a fixed order. Account-server URLs, when an API secret is set, get a SignUtil
 * signature built from the apikey and a fresh UUID nonce. URLs containing mobile-app are signed
 * the same way, but with the dynamic app id and secret unless the URL matches defaultAppIdPaths.
 * kidsistudy URLs get timestamp and HMAC signature headers, content-service URLs get product,
 * device and user headers plus query parameters, and any other URL only gets JSON Accept and
 * Content-Type headers.
 */
package com.quavador.dca.interceptor;

import android.text.TextUtils;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.EnvironmentConfig;
import com.quavador.dui.account.storage.SignUtil;

import java.io.IOException;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entries in defaultAppIdPaths are matched with String.contains against the whole URL, so any URL
 * that contains an entry anywhere counts as a match.
 */
public class HeaderInterceptor implements Interceptor {

    // 这些接口使用默认的Appid，其他接口则使用动态获取的。
    private String[] defaultAppIdPaths = new String[]{
            "/mobile-app/api/app/account/device/list", // 设备列表
            "/mobile-app/api/app/user/im/update", // 更新用户信息
            "/mobile-app/api/app/user/load", // 加载用户信息
            "/mobile-app/api/app/user/feedback/save", // 意见与反馈
            "/mobile-app/api/app/versionUpgrade", // 版本升级
            "mobile-app/api/app/account/advertisement",// 广告数据获取

    };

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        Request.Builder requestBuilder;
        HttpUrl url = originalRequest.url();
        // 拦截请求
        HttpUrl.Builder urlBuilder;
        String urlString = url.toString();

        // 签名参数
        String nonce;
        // TreeMap keeps the signed parameters in key order, apikey before nonce, whatever order
        // they are put in.
        TreeMap<String, String> params = new TreeMap<>();
        String appId = DcaSdk.getAppId();
        String secret = DcaSdk.getApiSecret();
        // With an empty secret an account-server URL skips this branch and is handled by the URL
        // checks below instead.
        if (!TextUtils.isEmpty(secret) && urlString.contains(EnvironmentConfig.accountBaseUrl)) { // 如果是账号的服务器。 就简单处理
            nonce = UUID.randomUUID().toString();
            params.put("apikey", appId);
            params.put("nonce", nonce);
            // 生成签名key-value组
            String sigKey = SignUtil.signRequest(params, secret);
            //添加签名参数
            urlBuilder = originalRequest.url().newBuilder();
            // The signature from SignUtil is appended as an already-encoded query component;
            // apikey and nonce follow and must carry exactly the values that were signed.
            urlBuilder.addEncodedQueryParameter("", sigKey)
                    .addQueryParameter("apikey", appId)
                    .addQueryParameter("nonce", nonce);
            url = urlBuilder.build();
            requestBuilder = originalRequest.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .url(url);
        } else {
            // The account-server check above runs first, so a URL that contains both the account
            // base URL and mobile-app is signed here only if the default secret is empty.
            if (urlString.contains("mobile-app")) { //  非账号的服务器的接口，进行签名
                // 产生UUID
                nonce = UUID.randomUUID().toString();

                boolean isUseDefaultAppId = false;
                // Example: a URL with /mobile-app/api/app/user/load matches and keeps getAppId and
                // getApiSecret, while /mobile-app/api/app/other matches nothing and switches to
                // the dynamic pair.
                for (String p : defaultAppIdPaths) {
                    if (urlString.contains(p)) {
                        isUseDefaultAppId = true;
                        break;
                    }
                }
                Log.i("HeaderInterceptor", "isUseDefaultAppId : " + isUseDefaultAppId);

                // Both the id and the secret are replaced, so the emptiness test below is on the
                // dynamic secret for these paths.
                if (!isUseDefaultAppId) { // 使用动态的appid
                    appId = DcaSdk.getDynamicAppId();
                    secret = DcaSdk.getDynamicSecret();
                    Log.i("HeaderInterceptor", "isUseDefaultAppId : " + isUseDefaultAppId);
                }


                // Without a secret the request still goes out, unsigned and with the original URL,
                // but with the JSON headers.
                if (!TextUtils.isEmpty(secret)) {
                    params.put("apikey", appId);
                    params.put("nonce", nonce);
                    // 生成签名key-value组
                    String sigKey = SignUtil.signRequest(params, secret);
                    //添加签名参数
                    urlBuilder = originalRequest.url().newBuilder();
                    // setQueryParameter replaces any app_id already in the URL, so it always
                    // equals the signed apikey instead of appearing twice.
                    urlBuilder.addEncodedQueryParameter("", sigKey)
                            .addQueryParameter("apikey", appId)
                            .addQueryParameter("nonce", nonce)
                            .setQueryParameter("app_id", appId);
                    url = urlBuilder.build();
                } else {
                    Log.e("HeaderInterceptor", "secret is null , no need sig");
                }
                requestBuilder = originalRequest.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .url(url);
            } else if (urlString.contains("kidsistudy")) {
                requestBuilder = originalRequest.newBuilder();
                requestBuilder.addHeader("Content-Type", "application/json");
                requestBuilder.addHeader("channelNum", "");
                requestBuilder.addHeader("apiVersion", "1");
                requestBuilder.addHeader("machineCode", AccountManager.getInstance().getUserId() + "");
                // The timestamp is in milliseconds and is both sent as a header and appended to
                // the user id to form the signed input, so the two must match.
                String ts = System.currentTimeMillis() + "";
                requestBuilder.addHeader("timestamp", ts);
                try {
                    requestBuilder.addHeader("signature", SignUtil.hmacSha1Base64(AccountManager.getInstance().getUserId() + "" + ts, ""));
                } catch (Exception e) {
                    // A signing failure leaves the request unsigned.
                    Log.e("HeaderInterceptor", "signature failed: " + e.getMessage());
                }

            } else if (urlString.contains(DcaConstants.CONTENT_BASE_URL)) { // 内容服务接口
                Request.Builder builder = originalRequest.newBuilder();
                builder.addHeader("X-Quavador-Product-Id", "public-app");
                // If DcaSdk has no current device id, the user id is used in both the device
                // header and the deviceId query parameter.
                String deviceId = DcaSdk.getCurrentDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = AccountManager.getInstance().getUserId() + "";
                }
                builder.addHeader("X-Quavador-Device-Id", deviceId);
                builder.addHeader("X-Quavador-Client", "public-app");
                builder.addHeader("X-Quavador-User-Id", AccountManager.getInstance().getUserId() + "");
                builder.addHeader("Accept", "application/json");
                builder.addHeader("Content-Type", "application/json; charset=utf-8");
                // All parameters except buildVariant are appended; buildVariant uses
                // setQueryParameter, so it replaces a value already present.
                requestBuilder = builder.url(originalRequest.url().newBuilder()
                        .addQueryParameter("apikey", DcaSdk.getHifiApiKey())
                        .addQueryParameter("pkg", "com.quavador.companionapp")
                        .addQueryParameter("signatuerSha256", SignUtil.getSignatureSha256(DcaSdk.getContext()))
                        .addQueryParameter("productId", "public-app")
                        .addQueryParameter("deviceId", deviceId)
                        .setQueryParameter("buildVariant", SignUtil.getDebugTag(DcaSdk.getContext()))
                        .build());
            } else {
                requestBuilder = originalRequest.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .url(url);
            }

        }


        // Every branch assigns requestBuilder, so exactly one rewritten request is passed down the
        // chain.
        return chain.proceed(requestBuilder.build());
    }
}
