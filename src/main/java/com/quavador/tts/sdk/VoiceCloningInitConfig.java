/*
 * Plain value object for productId, apiKey, an environment code and the network-log flag. It can
 * be filled either through setters after the public no-argument constructor, or through Builder.
 * Builder.build copies the builder's four fields into a new instance, so later builder calls do
 * not change configs already built. Fields never set keep Java defaults: null strings, event 0 and
 * logging off.
 */
package com.quavador.tts.sdk;

public class VoiceCloningInitConfig {
    private String productId;
    private String apiKey;
    /**
     * Environment code. VoiceCloningContent.setEvent treats only 3 specially, so the default 0
     * keeps the current hosts.
     */
    private int event;
    private boolean openNetLog;

    public VoiceCloningInitConfig() {
    }

    private VoiceCloningInitConfig(Builder builder) {
        this.productId = builder.productId;
        this.apiKey = builder.apiKey;
        this.event = builder.event;
        this.openNetLog = builder.openNetLog;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getEvent() {
        return event;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isOpenNetLog() {
        return openNetLog;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setOpenNetLog(boolean openNetLog) {
        this.openNetLog = openNetLog;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Mutable and reusable, and each setter returns the builder for chaining.
     */
    public static class Builder {

        private String productId;
        private String apiKey;
        private int event;
        private boolean openNetLog;


        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Each call yields a separate snapshot of the current builder values.
         */
        public VoiceCloningInitConfig build() {
            return new VoiceCloningInitConfig(this);
        }


        public Builder event(int event) {
            this.event = event;
            return this;
        }

        public Builder openNetLog(boolean openNetLog) {
            this.openNetLog = openNetLog;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }
    }
}
