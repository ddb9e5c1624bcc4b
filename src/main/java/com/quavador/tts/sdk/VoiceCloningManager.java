/*
 * Asynchronous voice-cloning operations. Each method enqueues a request and returns its Retrofit
 * Call so the caller can cancel it. In the shown implementation, methods that reject input before
 * sending return null and report through the callback at once.
 */
package com.quavador.tts.sdk;

import com.quavador.tts.bean.Text;
import com.quavador.tts.bean.UploadRequest;
import com.quavador.tts.bean.UploadResult;
import com.quavador.tts.bean.VoiceCloningRequest;
import com.quavador.tts.bean.VoiceCloningResult;
import com.quavador.tts.bean.VoiceCloningTaskInfo;
import com.quavador.tts.bean.VoiceCloningTaskListBean;
import com.quavador.tts.callback.VoiceCloningCallback;

import java.util.List;

import retrofit2.Call;

public interface VoiceCloningManager {
    /**
     * The callback is raw, and in the shown implementation its success value is the server code
     * string "0".
     */
    Call delete(String id, VoiceCloningCallback voiceCloningCallback);

    /**
     * On success the Float is the level parsed from the server's data field.
     */
    Call getDBInfo(String filePath, VoiceCloningCallback<Float> callback);

    Call getText(VoiceCloningCallback<List<Text>> callback);

    Call queryTask(VoiceCloningCallback<List<VoiceCloningTaskListBean>> callback);

    Call startVoiceCloning(VoiceCloningRequest voiceCloningRequest, VoiceCloningCallback<VoiceCloningTaskInfo> callback);

    Call training(String taskId, VoiceCloningCallback<VoiceCloningResult> callback);

    Call upload(UploadRequest uploadRequest, VoiceCloningCallback<UploadResult> callback);
}
