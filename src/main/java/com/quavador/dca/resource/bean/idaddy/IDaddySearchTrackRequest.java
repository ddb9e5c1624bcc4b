/*
 * Mutable holder for an IDaddy track search, passed to searchIDaddyTrack; it carries the album
 * search's values plus catIds and scoped. Fields are set only through setters with no checks, so
 * anything left unset is null for strings and 0 for offset, limit, matching and scoped.
 */
package com.quavador.dca.resource.bean.idaddy;

/**
 * Query values of an IDaddy track search.
 */
public class IDaddySearchTrackRequest {

    private String productId;
    private String deviceId;
    private String keyword;
    private int offset;
    private int limit;
    private int matching;
    /**
     * catIds is one String kept as given, and no joining or splitting of ids happens here.
     */
    private String catIds;
    private int scoped;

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

    public String getCatIds() {
        return catIds;
    }

    public void setCatIds(String catIds) {
        this.catIds = catIds;
    }

    public int getScoped() {
        return scoped;
    }

    public void setScoped(int scoped) {
        this.scoped = scoped;
    }

    /**
     * Same layout as the album search's toString with catIds quoted and scoped bare, so catIds
     * "12" and scoped 1 end the text with , catIds='12', scoped=1}.
     */
    @Override
    public String toString() {
        return "IDaddySearchTrackRequest{" +
                "productId='" + productId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", keyword='" + keyword + '\'' +
                ", offset=" + offset +
                ", limit=" + limit +
                ", matching=" + matching +
                ", catIds='" + catIds + '\'' +
                ", scoped=" + scoped +
                '}';
    }
}
