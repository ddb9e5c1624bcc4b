/*
 * Process-wide holder for the application Context and the network-log flag. init creates the
 * single instance, and get throws until it has. NetContent's client build calls get, so init must
 * run before the first request. setEvent only forwards to VoiceCloningContent to switch hosts.
 */
package com.quavador.tts.sdk;

import android.content.Context;

import com.quavador.tts.constant.VoiceCloningContent;

public class VoiceCloningHelper {
    private boolean openNetLog;
    /**
     * Volatile so the double-checked init publishes a fully built instance to other threads.
     */
    private static volatile VoiceCloningHelper sInstance;
    private Context mContext;

    private VoiceCloningHelper(Context context) {
        mContext = context;
    }

    public static VoiceCloningHelper get() {
        if (sInstance == null) {
            throw new RuntimeException("Please init VoiceCloningHelper first!");
        }
        return sInstance;
    }

    /**
     * Only the first call stores its context, and later calls with another Context are ignored.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (VoiceCloningHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoiceCloningHelper(context);
                }
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isOpenNetLog() {
        return openNetLog;
    }

    /**
     * 设置环境
     */

    public void setEvent(int env) {
        VoiceCloningContent.setEvent(env);
    }

    /**
     * 设置是否开启网络日志
     */
    public void setOpenNetLog(boolean openNetLog) {
        // Read once, when the voice-cloning client is built, so set this before the first request.
        this.openNetLog = openNetLog;
    }
}
