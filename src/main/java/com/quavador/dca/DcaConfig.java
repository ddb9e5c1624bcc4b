/*
 * Settings for the SDK, filled in through the nested Builder and read by DcaSdk.initialize. Each
 * Builder setter returns the builder so calls can chain, and build copies every builder field into
 * a new DcaConfig through the private constructor. Each build call makes a separate snapshot, so
 * later changes to the builder do not affect configs already built. env defaults to -1, which
 * DcaSdk treats as leaving the environment unchanged; the other fields default to null or false.
 */
package com.quavador.dca;

public class DcaConfig {
    private String apiKey;
    private String apiSecret;
    private String publicKey;
    private String voiceCloningProductId;
    private String voiceCloningApiKey;
    /**
     * Public and writable, unlike the other fields; DcaSdk reads it directly and skips switching
     * the environment when it is -1.
     */
    public int env = -1;//设置环境，详情查看DcaSdk.setEnv
    private boolean openDebugLog;

    /**
     * Private, so instances come from Builder.build.
     */
    private DcaConfig(Builder builder) {
        apiKey = builder.apiKey;
        apiSecret = builder.apiSecret;
        env = builder.env;
        openDebugLog = builder.openDebugLog;
        publicKey = builder.publicKey;
        voiceCloningProductId = builder.voiceCloningProductId;
        voiceCloningApiKey = builder.voiceCloningApiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public int getEnv() {
        return env;
    }

    public boolean isOpenDebugLog() {
        return openDebugLog;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getVoiceCloningProductId() {
        return voiceCloningProductId;
    }

    public String getVoiceCloningApiKey() {
        return voiceCloningApiKey;
    }

    public static class Builder {
        private String apiKey;
        private String apiSecret;
        private String publicKey;
        private String voiceCloningProductId;
        private String voiceCloningApiKey;
        /**
         * The default of -1 means no environment was chosen, and build carries that value over
         * unchanged.
         */
        public int env = -1;
        public boolean openDebugLog;

        public Builder() {
        }

        public DcaConfig build() {
            return new DcaConfig(this);
        }

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder apiSecret(String apiSecret) {
            this.apiSecret = apiSecret;
            return this;
        }

        public Builder env(int env) {
            this.env = env;
            return this;
        }

        public Builder publicKey(String publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public Builder voiceCloningProductId(String productId) {
            this.voiceCloningProductId = productId;
            return this;
        }

        public Builder voiceCloningApiKey(String apiKey) {
            this.voiceCloningApiKey = apiKey;
            return this;
        }

        public Builder openDebugLog(boolean openDebugLog) {
            this.openDebugLog = openDebugLog;
            return this;
        }
    }
}
