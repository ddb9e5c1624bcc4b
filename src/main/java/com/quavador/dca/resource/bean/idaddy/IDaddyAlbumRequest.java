/*
 * Mutable holder for the five values of an IDaddy album page request, filled through setters and
 * passed to getIDaddyAlbum. Nothing is validated, so unset strings stay null and unset ints stay
 * 0.
 */
package com.quavador.dca.resource.bean.idaddy;

/**
 * Query values of an IDaddy album list request.
 */
public class IDaddyAlbumRequest {

    private String productId;
    private String deviceId;
    private String categoryId;
    /**
     * offset and limit are stored as given, so a negative or zero value reaches the request
     * unchanged.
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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
