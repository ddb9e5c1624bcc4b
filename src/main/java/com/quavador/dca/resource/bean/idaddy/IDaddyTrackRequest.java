/*
 * Mutable holder for the values of an IDaddy track page request, passed to getIDaddyTrack. Setters
 * store values unchecked, so an unset albumId is null and unset offset and limit are 0.
 */
package com.quavador.dca.resource.bean.idaddy;

/**
 * Query values of an IDaddy track list request.
 */
public class IDaddyTrackRequest {

    private String productId;
    private String deviceId;
    private String albumId;
    /**
     * offset and limit are plain ints, and no upper or lower bound is enforced here.
     */
    private int offset;
    private int limit;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
