/*
 * Exposes two process-wide entry points. initialize hands the application to VoiceCloningHelper
 * and copies the config's product id, API key, environment and net-log flag into shared
 * singletons. getVoiceCopyManager lazily builds one VoiceCloningManagerImpl around a
 * VoiceCloningService Retrofit proxy.
 */
package com.quavador.tts.sdk;

import android.app.Application;

import com.quavador.tts.net.NetContent;
import com.quavador.tts.request.VoiceCloningService;

/**
 * 声音克隆SDK入口
 */
public class VoiceCloningSdk {
    private volatile static VoiceCloningManager mVcpManager;

    public static VoiceCloningManager getVoiceCopyManager() {
        // Double-checked locking: the volatile field lets callers skip the lock once the manager
        // is set, and the second check inside the lock keeps racing threads from building two
        // managers.
        if (mVcpManager == null) {
            synchronized (VoiceCloningSdk.class) {
                if (mVcpManager == null) {
                    mVcpManager = new VoiceCloningManagerImpl(NetContent.getRetrofit().create(VoiceCloningService.class));
                }
            }
        }
        return mVcpManager;
    }

    /**
     * The helper is initialised even when initConfig is null; in that case product info, env and
     * log flag keep their current values.
     */
    public static void initialize(Application application, VoiceCloningInitConfig initConfig) {
        VoiceCloningHelper.init(application);
        if (initConfig != null) {
            String productId = initConfig.getProductId();
            String apiKey = initConfig.getApiKey();
            int env = initConfig.getEvent();
            boolean isOpenNetLog = initConfig.isOpenNetLog();
            VoiceCloningProductInfo.get().setProductId(productId);
            VoiceCloningProductInfo.get().setApiKey(apiKey);
            setEvent(env);
            VoiceCloningHelper.get().setOpenNetLog(isOpenNetLog);
        }
    }

    private static void setEvent(int env) {
        VoiceCloningHelper.get().setEvent(env);
    }
}
