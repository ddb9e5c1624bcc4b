/*
 * Process-wide holder of the productId and apiKey that each VoiceCloningManagerImpl request reads.
 * Both stay null until they are set.
 */
package com.quavador.tts.sdk;

public class VoiceCloningProductInfo {
    private String productId;
    private String apiKey;

    /**
     * The JVM initializes this holder once, on the first get call, which creates the single
     * instance lazily.
     */
    private static final class InstanceHolder {
        private static final VoiceCloningProductInfo INSTANCE = new VoiceCloningProductInfo();
    }

    public static VoiceCloningProductInfo get(){
        return InstanceHolder.INSTANCE;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getProductId() {
        return productId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
