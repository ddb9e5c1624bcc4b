package com.quavador.dca;

/**
 * Addresses of the H5 pages the web fragments load. %userId%, %productId%, %deviceId%,
 * %productVersion% and %aliasKey% are filled in by WebViewFragment.loadPage. The Q&A pages sit on
 * the BA domain, the others on the DCA domain; setH5Url rebuilds all of them.
 */
public class HttpConstants {
    public static String SMART_HOME_SKILL_URL;
    public static String SMART_HOME_DEVICE_URL;
    public static String DIALOG_URL;
    public static String QA_CREATE_URL;
    public static String QA_URL;
    public static String SKILL_HOME_WEB_URL;
    public static String SKILL_SEARCH_URL;

    static {
        setH5Url(DcaConstants.BA_API_PREFIX, DcaConstants.H5_API_PREFIX);
    }

    /**
     * @param ba  ba服务域名
     * @param dca dca服务域名
     */
    public static void setH5Url(String ba, String dca) {
        SMART_HOME_SKILL_URL = dca + "/dca/index.html?ddsUserId=%userId%&productId=%productId%#/smartHome/skill";
        SMART_HOME_DEVICE_URL = dca + "/dca/index.html?ddsUserId=%userId%&productId=%productId%#/smartHome/device";
        DIALOG_URL = dca + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&deviceName=%deviceId%#/dialog";
        QA_CREATE_URL = ba + "/dca/index.html?ddsUserId=%userId%&productId=%productId%#/qa/create";
        QA_URL = ba + "/dca/index.html?ddsUserId=%userId%&productId=%productId%#/qa";
        SKILL_HOME_WEB_URL = dca + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&productVersion=%productVersion%&aliasKey=%aliasKey%#/skill";
        SKILL_SEARCH_URL = dca + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&productVersion=%productVersion%&aliasKey=%aliasKey%#/skill/search";
    }
}
