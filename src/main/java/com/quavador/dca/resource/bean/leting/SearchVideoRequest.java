/*
 * Mutable holder for a Leting video search, passed to searchLetingVideo; unlike GetVideoRequest it
 * has no catalogId but a catalog string and a date. Setters store values unchecked, so anything
 * unset is null or, for distinct and size, 0.
 */
package com.quavador.dca.resource.bean.leting;

/**
 * Query values of a Leting video search.
 */
public class SearchVideoRequest {

    private String uid;
    private String productId;
    private String catalog;
    private String province;
    private String city;
    private String keyword;
    /**
     * date is held as a plain String, so no format is parsed or checked here; whatever text the
     * caller sets is what the request carries.
     */
    private String date;
    /**
     * distinct and size behave as in GetVideoRequest: ints stored unchecked, 0 when unset.
     */
    private int distinct;
    private int size;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDistinct() {
        return distinct;
    }

    public void setDistinct(int distinct) {
        this.distinct = distinct;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
