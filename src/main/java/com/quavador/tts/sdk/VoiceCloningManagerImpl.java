/*
 * Runs each voice-cloning operation by reading productId and apikey from VoiceCloningProductInfo,
 * building the request, enqueueing it on the injected service and returning the Call. Retrofit's
 * Callback is mapped onto VoiceCloningCallback. A transport error becomes DcaError.NETWORK_ERR
 * with the exception message, and a cancelled call reports nothing. The rule for success differs
 * by method: delete, getText, queryTask, startVoiceCloning and training need the code "0",
 * getDBInfo needs the integer 0, and upload needs non-null data. delete, queryTask and training
 * parse raw JSON strings with fastjson. getDBInfo, startVoiceCloning, training and upload call
 * their callback without a null check, so a callback is required there.
 */
package com.quavador.tts.sdk;

import android.text.TextUtils;

import com.quavador.dca.DcaError;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;
import com.quavador.tts.bean.DBInfo;
import com.quavador.tts.bean.Text;
import com.quavador.tts.bean.UploadRequest;
import com.quavador.tts.bean.UploadResult;
import com.quavador.tts.bean.VoiceCloningRequest;
import com.quavador.tts.bean.VoiceCloningResult;
import com.quavador.tts.bean.VoiceCloningTaskInfo;
import com.quavador.tts.bean.VoiceCloningTaskListBean;
import com.quavador.tts.callback.VoiceCloningCallback;
import com.quavador.tts.constant.VoiceCloningContent;
import com.quavador.tts.request.VoiceCloningService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceCloningManagerImpl implements VoiceCloningManager {
    /**
     * Injected by the caller, and every request goes through it.
     */
    private VoiceCloningService service;

    public VoiceCloningManagerImpl(VoiceCloningService service) {
        this.service = service;
    }


    @Override
    public Call delete(String id, VoiceCloningCallback voiceCloningCallback) {
        String productId = VoiceCloningProductInfo.get().getProductId();
        String apikey = VoiceCloningProductInfo.get().getApiKey();
        Call<String> call = service.delete(id, productId, apikey);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // A call cancelled through the returned Call ends here without any callback.
                if (!call.isCanceled()) {
                    if (voiceCloningCallback != null) {
                        voiceCloningCallback.onFailure(String.valueOf(DcaError.NETWORK_ERR), throwable.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // The body must be JSON text. A missing "code" gives null, which fails the "0"
                    // test and the integer parse.
                    JSONObject body = JSON.parseObject(response.body());
                    String code = body.getString("code");
                    if ("0".equals(code)) {
                        if (voiceCloningCallback != null) {
                            voiceCloningCallback.onSuccess(code);
                        }
                    } else {
                        // Examples: code "40001" is forwarded as "40001"; code "abc" or a missing
                        // code becomes "-1".
                        int codeInt = -1;
                        try {
                            codeInt = Integer.parseInt(code);
                        } catch (Exception e) {
                        }
                        if (voiceCloningCallback != null) {
                            voiceCloningCallback.onFailure(codeInt == -1 ? "-1" : String.valueOf(codeInt), body.getString("message"));
                        }
                    }
                } else {
                    // A response with an empty body is reported as "-1" with the HTTP reason
                    // phrase, not the HTTP status.
                    if (response != null) {
                        if (voiceCloningCallback != null) {
                            voiceCloningCallback.onFailure("-1", response.message());
                        }
                    }
                }
            }
        });
        return call;
    }

    @Override
    public Call getDBInfo(String filePath, VoiceCloningCallback<Float> voiceCloningCallback) {
        // The whole file is sent as one multipart part named "file" under its own file name.
        File audioFile = new File(filePath);
        RequestBody audioBody = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", audioFile.getName(), audioBody);
        // Example: productId p1 and apikey k give VOICE_CLONING_DB +
        // "/api/v1/tasks/getDB?productId=p1&apikey=k", which bypasses the Retrofit base URL.
        StringBuilder url = new StringBuilder(VoiceCloningContent.VOICE_CLONING_DB)
                .append("/api/v1/tasks/getDB?")
                .append("productId=" + VoiceCloningProductInfo.get().getProductId())
                .append("&apikey=" + VoiceCloningProductInfo.get().getApiKey());
        Call<DBInfo> call = service.getDBInfo(url.toString(), formData);

        call.enqueue(new Callback<DBInfo>() {
            @Override
            public void onFailure(Call<DBInfo> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    if (voiceCloningCallback != null) {
                        voiceCloningCallback.onFailure(String.valueOf(DcaError.NETWORK_ERR), throwable.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call<DBInfo> call, Response<DBInfo> response) {
                if (response != null) {
                    if (response.body() != null) {
                        int code = response.body().getCode();
                        if (code == 0) {
                            Log.i("VoiceCloningService", "getDBInfo : " + response.body().toString());
                            String data = response.body().getData();
                            // Stays 0 when data is null or not numeric, so 0 can mean a parse
                            // failure. For example, "-35.5" becomes -35.5f.
                            float db = 0;
                            try {
                                db = Float.parseFloat(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            voiceCloningCallback.onSuccess(db);
                        } else {
                            // The server code is passed on with the HTTP reason phrase, not a
                            // server message.
                            voiceCloningCallback.onFailure(String.valueOf(code), response.message());
                        }
                    } else {
                        // With no body, the HTTP status such as "500" becomes the code.
                        voiceCloningCallback.onFailure(String.valueOf(response.code()), response.message());
                    }
                } else {
                    voiceCloningCallback.onFailure(String.valueOf(DcaError.NETWORK_ERR), DcaError.NETWORK_ERR_MSG);
                }
            }
        });
        return call;
    }

    @Override
    public Call getText(VoiceCloningCallback<List<Text>> callback) {
        String productId = VoiceCloningProductInfo.get().getProductId();
        String apikey = VoiceCloningProductInfo.get().getApiKey();
        // Missing configuration fails at once with code "-4", no request is sent, and null is
        // returned.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(apikey)) {
            if (callback != null) {
                callback.onFailure(String.valueOf(-4), "Dca 初始化中配置voiceCloningProductId & voiceCloningApiKey");
            }
            return null;
        }
        // productId fills both the path segment and the productId query parameter.
        Call<VoiceCloningResult<List<Text>>> call = service.getText(productId, productId, apikey);
        call.enqueue(new Callback<VoiceCloningResult<List<Text>>>() {
            @Override
            public void onFailure(Call<VoiceCloningResult<List<Text>>> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), throwable.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call<VoiceCloningResult<List<Text>>> call, Response<VoiceCloningResult<List<Text>>> response) {
                if (response != null) {
                    if (response.body() != null) {
                        String code = response.body().getCode();
                        if (callback != null) {
                            if ("0".equals(code)) {
                                callback.onSuccess(response.body().getData());
                            } else {
                                // Failure carries the server's code but the HTTP reason phrase as
                                // its message.
                                callback.onFailure(code, response.message());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(String.valueOf(response.code()), response.message());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), DcaError.NETWORK_ERR_MSG);
                    }
                }
            }
        });
        return call;
    }

    @Override
    public Call queryTask(VoiceCloningCallback<List<VoiceCloningTaskListBean>> voiceCloningCallback) {
        // Only the product configuration is checked here; the user id is not. A failure here is
        // reported as USER_DEVICE_ERR and the method returns null.
        if (TextUtils.isEmpty(VoiceCloningProductInfo.get().getProductId())
                || TextUtils.isEmpty(VoiceCloningProductInfo.get().getApiKey())) {
            voiceCloningCallback.onFailure(String.valueOf(DcaError.USER_DEVICE_ERR), "用户或设备信息缺失");
            return null;
        }
        // The account's user id is turned into text for the path, whatever its numeric type.
        String userId = String.valueOf(AccountManager.getInstance().getUserId());
        String productId = VoiceCloningProductInfo.get().getProductId();
        String apikey = VoiceCloningProductInfo.get().getApiKey();


        Call<String> call = service.queryTask(userId, productId, apikey);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    if (voiceCloningCallback != null) {
                        voiceCloningCallback.onFailure(String.valueOf(DcaError.NETWORK_ERR), throwable.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    String code = jsonObject.getString("code");
                    if (voiceCloningCallback != null) {
                        if ("0".equals(code)) {
                            // The "data" field is read as JSON text and mapped element by element
                            // onto VoiceCloningTaskListBean.
                            List<VoiceCloningTaskListBean> taskListBeans = JSON.parseArray(jsonObject.getString("data"), VoiceCloningTaskListBean.class);
                            voiceCloningCallback.onSuccess(taskListBeans);
                        } else {
                            voiceCloningCallback.onFailure(code, jsonObject.getString("message"));
                        }
                    }
                } else {
                    if (response != null) {
                        if (voiceCloningCallback != null) {
                            voiceCloningCallback.onFailure("-1", response.message());
                        }
                    }
                }
            }
        });

        return call;
    }

    @Override
    public Call startVoiceCloning(VoiceCloningRequest voiceCloningRequest, VoiceCloningCallback<VoiceCloningTaskInfo> callback) {
        // Built with org.json. A JSONException skips the remaining puts, but the request is still
        // sent with the fields added so far.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        String productId = VoiceCloningProductInfo.get().getProductId();
        String apikey = VoiceCloningProductInfo.get().getApiKey();
        try {
            jsonObject.put("userId", AccountManager.getInstance().getUserId());
            jsonObject.put("name", voiceCloningRequest.getName());
            jsonObject.put("gender", voiceCloningRequest.getGender());
            jsonObject.put("age", voiceCloningRequest.getAge());
            // productId travels both in the JSON body and as a query parameter.
            jsonObject.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<VoiceCloningResult<VoiceCloningTaskInfo>> call = service.startClone(productId, apikey, requestBody);
        call.enqueue(new Callback<VoiceCloningResult<VoiceCloningTaskInfo>>() {
            @Override
            public void onFailure(Call<VoiceCloningResult<VoiceCloningTaskInfo>> call, Throwable throwable) {
                // The stack trace is printed even for cancelled calls, but only uncancelled ones
                // reach the callback.
                throwable.printStackTrace();
                if (!call.isCanceled()) {
                    callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), throwable.getMessage());
                }
            }

            @Override
            public void onResponse(Call<VoiceCloningResult<VoiceCloningTaskInfo>> call, Response<VoiceCloningResult<VoiceCloningTaskInfo>> response) {

                if (response != null) {
                    if (response.body() != null) {
                        String code = response.body().getCode();
                        if ("0".equals(code)) {
                            callback.onSuccess(response.body().getData());
                        } else {
                            callback.onFailure(code, response.message());
                        }
                    } else {
                        callback.onFailure(String.valueOf(response.code()), response.message());
                    }
                } else {
                    callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), DcaError.NETWORK_ERR_MSG);
                }
            }
        });


        return call;
    }

    @Override
    public Call training(String taskId, VoiceCloningCallback<VoiceCloningResult> callback) {
        // Only null is rejected, so an empty task id is still sent and left to the server.
        if (taskId == null) {
            callback.onFailure(String.valueOf(-4), "user or device info err.");
            return null;
        }
        String productId = VoiceCloningProductInfo.get().getProductId();
        String apikey = VoiceCloningProductInfo.get().getApiKey();


        Call<String> trainingCall = service.training(taskId, productId, apikey);
        trainingCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), throwable.getMessage());
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {
                    if (response.body() != null) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // Success carries a fresh result holding only the code and message, with
                        // no data.
                        VoiceCloningResult<Object> result = new VoiceCloningResult<>();
                        result.setCode(code);
                        result.setMessage(message);
                        if ("0".equals(code)) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(code, message);
                        }

                    } else {
                        callback.onFailure(String.valueOf(response.code()), response.message());
                    }
                } else {
                    callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), DcaError.NETWORK_ERR_MSG);
                }
            }
        });

        return trainingCall;
    }

    @Override
    public Call upload(UploadRequest uploadRequest, VoiceCloningCallback<UploadResult> callback) {
        // A null request fails synchronously with code "-4" and returns null.
        if (uploadRequest == null) {
            callback.onFailure(String.valueOf(-4), "user or device info err.");
            return null;
        }

        // getFilePath must not be null, because new File throws NullPointerException on a null
        // path.
        File audioFile = new File(uploadRequest.getFilePath());
        RequestBody audioBody = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", audioFile.getName(), audioBody);

        Call<VoiceCloningResult<UploadResult>> call = service.upload(uploadRequest.getTaskId(), uploadRequest.getTextId(), VoiceCloningProductInfo.get().getProductId(), VoiceCloningProductInfo.get().getApiKey(), formData);
        call.enqueue(new Callback<VoiceCloningResult<UploadResult>>() {
            @Override
            public void onFailure(Call<VoiceCloningResult<UploadResult>> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), throwable.getMessage());
                }
            }

            @Override
            public void onResponse(Call<VoiceCloningResult<UploadResult>> call, Response<VoiceCloningResult<UploadResult>> response) {

                if (response != null) {
                    // Success depends on non-null data, not on the code: a body with code "0" but
                    // null data goes to onFailure with code "0".
                    if (response.body() != null && response.body().getData() != null) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        // The server code is used when a body exists; otherwise the HTTP status is
                        // used.
                        callback.onFailure(response.body() != null ? response.body().getCode() : String.valueOf(response.code()), response.message());
                    }
                } else {
                    callback.onFailure(String.valueOf(DcaError.NETWORK_ERR), DcaError.NETWORK_ERR_MSG);
                }
            }
        });

        return call;
    }
}
