/*
 * Talks to the skill store and payment endpoints. It creates orders, fetches the payment page and
 * shows it in a PayWebDialog, queries order status, unpaid resources and skill lists, and reports
 * results through SDK callbacks or DcaListener. pay and generateCode use this class's own
 * OkHttpClient, which does not follow redirects. generateOrderId, getOrderStatus and the skill
 * queries use DcaSdk.getHttpClient(). OkHttp delivers responses on worker threads, so any dialog
 * work is posted to the main-thread handler, which GenerateCodeCallback reaches through the
 * package-private field.
 */
package com.quavador.dca.skill;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaError;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.skill.PayBean;
import com.quavador.dca.entity.skill.SkillDetailRequest;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillManager {

    private static final String TAG = "SkillManager";
    /**
     * Bound to the main looper so that dialog and WebView work posted from OkHttp worker threads
     * runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient httpClient;
    private Gson gson;

    public SkillManager() {
        gson = new Gson();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // With followRedirects(false), a 3xx answer from the payment endpoint comes back as a
        // response whose body is loaded as HTML, rather than being followed. Connects time out
        // after 5 seconds.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .followRedirects(false)
                .addInterceptor(logging)
                .build();
    }

    /**
     * Posts the order to the payment page and shows the returned HTML in a pay-mode dialog.
     * onFailure gets -1 with a message on network or pay errors, or the HTTP status on an HTTP
     * error; onSuccess fires on a successful pay result. Redirects are ignored in this mode.
     */
    public Call pay(Activity activity, String orderId, final Callback2 callback) {
        // The order id travels only in the query string; the POST body is empty.
        Request request = new Request.Builder()
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "")
                ).url("https://www.shop.example/pay/alipay/wappay?orderId=" + orderId)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        Call call = httpClient.newCall(request);
        // Cancelling the returned call makes OkHttp call onFailure, which reaches the callback as
        // NETWORK_ERR.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(DcaError.NETWORK_ERR, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An HTTP error is no payment page; redirects (3xx) are loaded as they are.
                if (response.code() >= 400) {
                    // The code and message can still be read after close, because only the body is
                    // released.
                    response.close();
                    callback.onFailure(response.code(), response.message());
                    return;
                }
                // The body is read here on the worker thread, since the main thread that builds
                // the WebView must not do network I/O; string() also closes the response.
                final String html = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The constructor starts loading its fixed URL, and the fetched HTML is
                        // loaded over it below.
                        PayWebDialog dialog = new PayWebDialog(PayWebDialog.MODE_PAY, activity, activity.getApplicationContext(), "https://www.baidu.com");
                        dialog.setResultListener(new PayWebDialog.PayResultListener() {
                            @Override
                            public void onError(String resultCode) {
                                Log.d(TAG,"onError: " + resultCode);
                                // A pay error reports -1 as the error code and the SDK's result
                                // code as the message.
                                callback.onFailure(-1, resultCode);
                            }

                            @Override
                            public void onRedirect(String redirectedUrl) {

                            }

                            @Override
                            public void onSuccess() {
                                Log.d(TAG,"onSuccess: ");
                                callback.onSuccess();
                            }
                        });
                        dialog.getWebView().loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }
        });
        return call;
    }

    /**
     * Sends the same request as pay but hands the response to GenerateCodeCallback. That callback
     * opens a QR-mode dialog, in which the loaded page's first intercepted http(s) navigation
     * becomes a size-by-size QR bitmap. A status of 400 or above goes to onFailure with that
     * status, and transport errors go to onFailure with NETWORK_ERR.
     */
    public Call generateCode(Activity activity, String orderId, int size, final Callback<Bitmap> callback) {
        Log.d(TAG,"generateCode: ");
        Request request = new Request.Builder()
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "")
                ).url("https://www.shop.example/pay/alipay/wappay?orderId=" + orderId)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new GenerateCodeCallback(this,callback,activity,size));
        return call;
    }

    /**
     * {"code" : 200, "data" : {"orderId":"xxx"}}
     */
    public Call generateOrderId(PayBean.PayBody payBody, Callback<String> callback) {
        Log.d(TAG,"generateOrderId: " + payBody.toJSONString());
        // Device id, goods id and url are required. An empty or null value throws
        // IllegalArgumentException on the calling thread before any request is made.
        if (TextUtils.isEmpty(payBody.getDeviceId())) {
            throw new IllegalArgumentException("payBody.getDeviceId() can not be null");
        }
        if (TextUtils.isEmpty(payBody.getGoodsId())) {
            throw new IllegalArgumentException("payBody.getGoodsId() can not be null");
        }
        if (TextUtils.isEmpty(payBody.getUrl())) {
            throw new IllegalArgumentException("payBody.getUrl() can not be null");
        }
        // Defaults are written into the caller's own PayBody, so they also appear in the JSON
        // sent. A buy count of 0 becomes 1 and an empty channel becomes DCA; the log line above
        // shows the body before these defaults.
        if (payBody.getBuyCount() == 0) {
            payBody.setBuyCount(1);
        }
        if (TextUtils.isEmpty(payBody.getChannel())) {
            payBody.setChannel("DCA");
        }

        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://m.shop.example/store/skill/resource/buy").newBuilder();
        String json = payBody.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();

        // Uses the shared SDK client rather than httpClient, so the no-redirect rule above does
        // not apply.
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFailure(DcaError.NETWORK_ERR, DcaError.NETWORK_ERR_MSG);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int respCode = response.code();
                Log.d(TAG, "response.code()==" + respCode);
                // string() reads the whole body and closes the response, so all parsing works from
                // this copy.
                String bodyResult = response.body().string();
                Log.d(TAG, "body : " + bodyResult);

                try {
                    // The order id is taken only from data.orderId, whatever the HTTP status. For
                    // example, {"code":200,"data":{"orderId":"A1"}} yields A1.
                    // {"code":200,"data":{}} and a body without data both fail, reporting the HTTP
                    // status with the raw body.
                    JSONObject jsonObjectFull = new JSONObject(bodyResult);
                    JSONObject data = jsonObjectFull.optJSONObject("data");
                    String orderId = data == null ? "" : data.optString("orderId");
                    if (!TextUtils.isEmpty(orderId)) {
                        callback.onSuccess(orderId);
                    } else {
                        callback.onFailure(respCode, bodyResult);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Unexpected JSON Error(generateOrderId)\t" + e.getMessage());
                    callback.onFailure(DcaError.DCA_INTERNAL_ERR, "请在DUI提工单或者反馈给示例科技");
                }
            }
        });
        return call;
    }

    /**
     * The raw body goes to onSuccess whatever the HTTP status, so a 404 page also arrives as
     * success; only transport errors reach onFailure. The order id is placed into the URL path.
     */
    public Call getOrderStatus(String orderId, Callback<String> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://m.shop.example/store/order/" + orderId + "/detail").newBuilder();
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (callback != null)
                    callback.onFailure(DcaError.NETWORK_ERR, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int respCode = response.code();
                Log.d(TAG, "response.code()==" + respCode);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (callback != null)
                    callback.onSuccess(body);
            }
        });
        return call;
    }

    //获取未支付的资源
    public Call getPayResourceList(String deviceId, String skillId, int limit, final Callback<List<PayBean>> callback) {
        // Reads the device's dialogue records for the skill through the DialogueManager, passing
        // an empty string as the third argument and limit as given. It then collects pay resources
        // from each record's dmOutput.dm.widget.content array.
        Log.d(TAG,"getPayResourceList: ");
        return DcaSdk.getDialogueManager().queryDialogRecord(deviceId, skillId
                , "", limit, new DcaListener() {
                    @Override
                    public void onResult(int code, String body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray dialogueRecord = jsonObject.optJSONArray("result");
                            // Records lacking dmOutput, dm or widget are skipped one at a time, so
                            // the list can be empty even when records exist.
                            if (null != dialogueRecord && dialogueRecord.length() > 0) {
                                List<PayBean> list = new ArrayList<>();
                                for (int i = 0; i < dialogueRecord.length(); i++) {
                                    JSONObject currentDialogue = dialogueRecord.optJSONObject(i);
                                    JSONObject dmOutput = currentDialogue.optJSONObject("dmOutput");
                                    if (dmOutput == null) {
                                        Log.d(TAG, "dmOutput is null, ignore this dialogue.");
                                        continue;
                                    }
                                    JSONObject dm = dmOutput.optJSONObject("dm");
                                    if (dm == null) {
                                        Log.d(TAG, "dm is null, ignore this dialogue.");
                                        continue;
                                    }
                                    JSONObject widget = dm.optJSONObject("widget");
                                    if (widget == null) {
                                        Log.d(TAG, "widget is null, ignore this dialogue.");
                                        continue;
                                    }
                                    JSONArray contentArray = widget.optJSONArray("content");
                                    if (null != contentArray && contentArray.length() > 0) {
                                        for (int j = 0; j < contentArray.length(); j++) {
                                            JSONObject resource = contentArray.optJSONObject(j);
                                            int status = resource.optInt("status");
                                            // Only content entries whose status is exactly 2 are
                                            // kept; a missing status reads as 0 and is skipped.
                                            if (status == 2) {
                                                // Each kept entry is mapped with Gson and given a
                                                // PayBody that holds the fields generateOrderId
                                                // requires. For example, goods [{id: 7}] with
                                                // linkUrl L gives goodsId "7", url L, buy count 1
                                                // and channel DCA.
                                                PayBean payBean = gson.fromJson(resource.toString(), PayBean.class);

                                                PayBean.PayBody payBody = new PayBean.PayBody();
                                                payBody.setDeviceId(deviceId);
                                                payBody.setBuyCount(1);
                                                payBody.setGoodsId(payBean.getGoods().get(0).getId() + "");
                                                payBody.setChannel("DCA");
                                                payBody.setUrl(payBean.getLinkUrl());
                                                payBean.setBody(payBody);

                                                list.add(payBean);
                                            } else {
                                                Log.d(TAG, "not pay resource, ignore.");
                                            }
                                        }
                                    }
                                }

                                Log.i(TAG, "getPayResourceList success : " + list.size());
                                callback.onSuccess(list);
                            } else {
                                //result is empty
                                Log.e(TAG, "dialogueRecord is empty, return empty list.");
                                // With no records, the result is an empty list unless both errId
                                // and errMsg are non-empty; only then is it a failure.
                                if(TextUtils.isEmpty(jsonObject.optString("errId")) || TextUtils.isEmpty(jsonObject.optString("errMsg"))){
                                    callback.onSuccess(new ArrayList<PayBean>());
                                } else {
                                    // errId is read as a decimal integer; one that is not becomes -1.
                                    int errId = jsonObject.optInt("errId", -1);
                                    String errMsg = jsonObject.optString("errMsg");
                                    callback.onFailure(errId, errMsg);
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed record JSON, or a body that is not a JSON object, is
                            // reported as DCA_INTERNAL_ERR with a fixed message.
                            Log.e(TAG, "Unexpected JSON Error(getPayResourceList)"+ e.getMessage());
                            callback.onFailure(DcaError.DCA_INTERNAL_ERR, "请在DUI提工单或者反馈给示例科技");
                        }

                    }

                    @Override
                    public void onFailure(IOException exception) {
                        Log.e(TAG, "Network Error:" + exception.getMessage());
                        // Transport failures report NETWORK_ERR with the exception's message.
                        callback.onFailure(DcaError.NETWORK_ERR, exception.getMessage());
                    }
                });
    }

    /**
     * Posts a one-element JSON array such as [{"skillId":"s1","version":"1.0"}] to the app server,
     * with app_id as a query parameter. The raw status and body go to the listener, which may be
     * null.
     */
    public Call querySkillDetails(String skillId, String skillVersion, DcaListener listener) {
        Log.d(TAG, "querySkillDetails skillId : " + skillId + " skillVersion : " + skillVersion);
        String path = "/mobile-app/api/dui/getSkillDetails";

        String url = DcaConstants.APP_SERVER_BASE_URL + path;
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("app_id", DcaSdk.getAppId());
        JSONArray array = new JSONArray();
        JSONObject item = new JSONObject();
        try {
            // On Android's org.json, putting a null value removes the key, so a null skillId or
            // version is left out of the object rather than failing.
            item.put("skillId", skillId);
            item.put("version", skillVersion);
            array.put(item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = array.toString();
        Log.d(TAG, "querySkillDetails body : " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();
        Log.d(TAG, "querySkillDetails url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (listener != null)
                    listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                // Every status, including 4xx and 5xx, goes to onResult, so callers must check
                // respCode themselves.
                int respCode = response.code();
                Log.d(TAG, "response.code()==" + respCode);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (listener != null)
                    listener.onResult(respCode, body);
            }
        });
        return call;
    }

    /**
     * Uses the same endpoint as the single-skill overload, but the body is the whole list
     * serialised by Gson, so the JSON field names come from SkillDetailRequest.
     */
    public Call querySkillDetails(List<SkillDetailRequest> list, DcaListener listener) {
        Log.d(TAG, "querySkillDetails2 list : " + list);
        String path = "/mobile-app/api/dui/getSkillDetails";

        String url = DcaConstants.APP_SERVER_BASE_URL + path;
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("app_id", DcaSdk.getAppId());
        String json = gson.toJson(list);
        Log.d(TAG, "querySkillDetails2 body : " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();
        Log.d(TAG, "querySkillDetails2 url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (listener != null)
                    listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                int respCode = response.code();
                Log.d(TAG, "response.code()==" + respCode);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (listener != null)
                    listener.onResult(respCode, body);
            }
        });
        return call;
    }

    /**
     * Sends a GET, which is the Request.Builder default, with the account access token as the
     * Authorization header value. productId and aliasKey are sent as encoded query parameters.
     */
    public Call querySkillListByAliasKey(String productId, String aliasKey, DcaListener listener) {
        String token = AccountManager.getInstance().getAccessToken();
        Log.d(TAG, "querySkillListByAliasKey productId : " + productId + " aliasKey : " + aliasKey);
        String path = "/store/product/skill/list";
        String url = DcaConstants.API_PREFIX + path;
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("productId", productId);
        urlBuilder.addQueryParameter("aliasKey", aliasKey);
        Request request = new Request.Builder()
                .addHeader("Authorization", token)
                .url(urlBuilder.build())
                .build();
        Log.d(TAG, "querySkillListByAliasKey url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (listener != null)
                    listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                // Like the skill-detail queries, any HTTP status is passed to onResult with the
                // raw body; only transport errors reach onFailure.
                int respCode = response.code();
                Log.d(TAG, "response.code()==" + respCode);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (listener != null)
                    listener.onResult(respCode, body);
            }
        });
        return call;
    }

    /**
     * Uses the same endpoint and token header as querySkillListByAliasKey, but filters by
     * productVersion instead of aliasKey.
     */
    public Call querySkillListByProductVersion(String productId, String productVersion, DcaListener listener) {
        String token = AccountManager.getInstance().getAccessToken();
        Log.d(TAG, "querySkillListByProductVersion productId : " + productId + " productVersion : " + productVersion);
        String path = "/store/product/skill/list";
        String url = DcaConstants.API_PREFIX + path;
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("productId", productId);
        urlBuilder.addQueryParameter("productVersion", productVersion);
        Request request = new Request.Builder()
                .addHeader("Authorization", token)
                .url(urlBuilder.build())
                .build();
        Log.d(TAG, "querySkillListByProductVersion url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "" + e.getMessage());
                if (listener != null)
                    listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                // The raw status and body are handed on unparsed; interpreting the skill list is
                // left to the listener.
                int respCode = response.code();
                Log.d(TAG, "response.code()==" + respCode);
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (listener != null)
                    listener.onResult(respCode, body);
            }
        });
        return call;
    }

}
