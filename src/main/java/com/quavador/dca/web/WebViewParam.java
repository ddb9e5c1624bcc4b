/*
 * Carries the settings for one web page: which page type to load, the values substituted into its
 * URL, and the optional title-hiding flag and theme and title colours. Instances are made through
 * Builder and passed to WebViewFragment as a Serializable argument, which it reads in onCreate.
 * The class has no setters, so a built instance keeps the values the builder held at build time.
 */
package com.quavador.dca.web;

import java.io.Serializable;

public class WebViewParam implements Serializable {

    private String productId;
    private String deviceId;
    private String productVersion;
    private WebType webType;
    private String aliasKey;
    private boolean isHideTitle;
    private String odmId;
    private String themeColor;
    private String titleTextColor;

    /**
     * Copies each builder field, so changing the builder afterwards does not alter this instance.
     */
    private WebViewParam(Builder builder) {
        productId = builder.productId;
        deviceId = builder.deviceId;
        webType = builder.webType;
        productVersion = builder.productVersion;
        aliasKey = builder.aliasKey;
        isHideTitle = builder.hideTitle;
        themeColor = builder.themeColor;
        odmId = builder.odmId;
        titleTextColor = builder.titleTextColor;
    }

    public String getProductId() {
        return productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public WebType getWebType() {
        return webType;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getAliasKey() {
        return aliasKey;
    }

    public String getOdmId() {
        return odmId;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    @Override
    public String toString() {
        return "WebViewParam{" +
                "productId='" + productId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", productVersion='" + productVersion + '\'' +
                ", webType=" + webType +
                ", aliasKey='" + aliasKey + '\'' +
                ", isHideTitle=" + isHideTitle +
                ", themeColor='" + themeColor + '\'' +
                '}';
    }

    /**
     * Returned to the page through the bridge's isHideTitle method.
     */
    public boolean isHideTitle() {
        return isHideTitle;
    }

    /**
     * Any field that is never set stays null, or false for hideTitle. The fragment supplies "-1"
     * and "prod" for a missing version and alias key, and the bridge supplies defaults for theme
     * and odm id.
     */
    public static class Builder {
        private String productId;
        private String deviceId;
        private WebType webType;
        private String productVersion;
        private String aliasKey;
        private boolean hideTitle = false;
        private String themeColor;
        private String odmId;
        private String titleTextColor;

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        @Deprecated
        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Stores the name in deviceId, which loadPage substitutes for %deviceId%.
         */
        public Builder deviceName(String deviceName) {
            this.deviceId = deviceName;
            return this;
        }

        public Builder webType(WebType webType) {
            this.webType = webType;
            return this;
        }

        public Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        public Builder aliasKey(String aliasKey) {
            this.aliasKey = aliasKey;
            return this;
        }

        public Builder hideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public Builder themeColor(String color){
            this.themeColor = color;
            return this;
        }

        public Builder odmId(String odmId){
            this.odmId = odmId;
            return this;
        }

        public Builder titleTextColor(String titleTextColor){
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * Performs no validation. A missing webType matches no branch in loadPage, which then
         * loads an empty URL.
         */
        public WebViewParam build() {
            return new WebViewParam(this);
        }

    }
}
