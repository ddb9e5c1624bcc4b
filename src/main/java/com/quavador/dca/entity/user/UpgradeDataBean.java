package com.quavador.dca.entity.user;

/**
 * Data of the app version check: the latest version, what it brings and where to download it.
 */
public class UpgradeDataBean {

    private String version;
    private String description;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
