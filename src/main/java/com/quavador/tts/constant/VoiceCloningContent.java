package com.quavador.tts.constant;

public class VoiceCloningContent {

    public static String VOICE_CONFIG_BASE = "https://config.example";
    public static String VOICE_CLONING_BASE_URL = "https://clone-api.example";
    public static String VOICE_CLONING_DB = "https://clone-db.example";


    /**
     * Only env 3 switches to the beta hosts, and any other value leaves the current hosts as
     * they are. VOICE_CLONING_BASE_URL is read once, when the voice-cloning Retrofit is built, so
     * call this before the first request.
     */
    public static void setEvent(int env) {
        if (env == 3) {
            VOICE_CONFIG_BASE = "https://config.beta.example";
            VOICE_CLONING_BASE_URL = "https://clone-api.beta.example";
            VOICE_CLONING_DB = "https://clone-db.beta.example";
        }
    }
}
