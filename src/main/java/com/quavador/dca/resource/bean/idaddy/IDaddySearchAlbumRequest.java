/*
 * Mutable holder for an IDaddy album search, filled through setters and passed to
 * searchIDaddyAlbum, with a toString that prints every field. No constructor or check sets
 * defaults, so unset strings are null and offset, limit and matching are 0.
 */
package com.quavador.dca.resource.bean.idaddy;

/**
 * Query values of an IDaddy album search.
 */
public class IDaddySearchAlbumRequest {

    private String productId;
    private String deviceId;
    private String keyword;
    private int offset;
    private int limit;
    private int matching;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

    public int getMatching() {
        return matching;
    }

    public void setMatching(int matching) {
        this.matching = matching;
    }

    /**
     * Strings are quoted and ints are bare, and a null string prints as 'null'. For example,
     * keyword "cat", offset 0, limit 20, matching 1 and nothing else set gives
     * IDaddySearchAlbumRequest{productId='null', deviceId='null', keyword='cat', offset=0,
     * limit=20, matching=1}.
     */
    @Override
    public String toString() {
        return "IDaddySearchAlbumRequest{" +
                "productId='" + productId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", keyword='" + keyword + '\'' +
                ", offset=" + offset +
                ", limit=" + limit +
                ", matching=" + matching +
                '}';
    }
}
