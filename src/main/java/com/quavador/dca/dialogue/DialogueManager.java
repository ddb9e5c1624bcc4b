/*
 * Fetches dialogue records for one user, product and device, page by page, from an endpoint under
 * DcaConstants.API_PREFIX. queryDialogRecord fills a URL template with the current account's user
 * id and the arguments. It then sends the request asynchronously through the SDK's shared OkHttp
 * client, with the access token as the Authorization header. The listener receives either the I/O
 * failure or the raw status code and body, and the returned Call lets the caller cancel the
 * request.
 */
package com.quavador.dca.dialogue;

import android.net.Uri;
import android.text.TextUtils;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: 对话记录查询
 */
public class DialogueManager {

    /**
     * 获取对话记录
     *
     * @param seqId      最后一条记录的seqId,如果未查询过请传空字符串；load more请传最后一条记录的seqId
     */
    public Call queryDialogRecord(String deviceName, String productId, String seqId, int limit, final DcaListener listener) {
        String userId = AccountManager.getInstance().getUserId() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();
        String template = DcaConstants.API_PREFIX
                + "/dcas/v1/dialogueRecords?userId=%userId%&productId=%productId%&deviceName=%deviceName%&seqId=%seqId%&count=%count%";
        // Values replace the %name% placeholders URL-encoded.
        String url = template.replace("%userId%", userId).replace("%productId%", Uri.encode(productId)).replace("%deviceName%", Uri.encode(deviceName));
        //seqId 为空则删除
        if (!TextUtils.isEmpty(seqId)) {
            url = url.replace("%seqId%", Uri.encode(seqId));
        } else {
            // A null or empty seqId removes the whole "&seqId=%seqId%" segment, giving a
            // first-page query such as ...&deviceName=x&count=20.
            url = url.replace("&seqId=%seqId%", "");
        }
        // limit goes in as plain decimal text; userId and limit are the two values inserted
        // without Uri.encode.
        url = url.replace("%count%", limit + "");
        Request request = new Request.Builder().addHeader("Authorization", accessToken)
                .url(url).build();
        Log.d("DialogueManager", "queryDialogRecord url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        // OkHttp runs these callbacks on its own worker thread, so a listener that touches the UI
        // must switch threads itself.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DialogueManager", e.getMessage() + "");
                if (null != listener) {
                    listener.onFailure(e);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.d("DialogueManager", "onResponse " + response);
                int rspCode = response.code();
                Log.d("DialogueManager", "response.code()==" + rspCode);
                // string() reads the whole body once; a non-2xx status still reaches onResult with
                // its code and body rather than onFailure.
                String responseString = response.body().string();
                Log.d("DialogueManager", "body : " + responseString);

                if (null != listener) {
                    listener.onResult(rspCode, responseString);
                }

            }
        });
        return call;
    }


}
