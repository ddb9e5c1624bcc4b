/*
 * Holds the SDK's process-wide service base addresses in mutable statics and switches them
 * together by environment number. setEnv records the number in sEnv, overwrites the prefixes its
 * branch assigns, and then rebuilds the three page addresses from H5_API_PREFIX. The static block
 * calls setEnv with the default once the field initializers have run, so the page addresses are
 * filled before any outside read.
 */
package com.quavador.dca;

public class DcaConstants {
    /*
        实际运行环境
                | 参数 | 服务器地址
        测试环境： 0  http://pdca.beta.duiopen.com:80
        开发环境： 1  http://pdca.dev.duiopen.com:80
        测试环境： 2  http://pdca.beta.duiopen.com:80
        预发布环境： 3 https://pdca.beta.duiopen.com
        生产环境： 4  https://pdca.duiopen.com
     */
    public static String H5_API_PREFIX = "https://m.duiopen.com";
    public static String API_PREFIX = "https://m.duiopen.com";
    public static String BA_API_PREFIX = "https://www.talkinggenie.com";
    public static String APP_SERVER_BASE_URL = "https://pdca.duiopen.com";
    public static String CONTENT_BASE_URL = "https://apis.duiopen.com";//dm和music域名，目前只有预发布和生产环境有
    public static String SM_PROXY_URL = "https://apis.dui.ai/";
    /**
     * Default environment number; 4 selects the branch that assigns the same values the field
     * initializers already hold.
     */
    public static int sEnv = 4;

    public static void setEnv(int env) {
        sEnv = env;
        // Numbers outside 0 to 4 match no branch: only sEnv changes and every prefix keeps its
        // previous value, but the page addresses are still rebuilt.
        if(sEnv == 0){
            // Branches 0 to 2 leave CONTENT_BASE_URL as an earlier call or initializer set it, and
            // branch 0 leaves SM_PROXY_URL too; for example, setEnv(3) followed by setEnv(0) keeps
            // the branch 3 values for both.
            API_PREFIX = "http://m.dev.duiopen.com";
            H5_API_PREFIX = "http://172.16.20.75:9007";
            BA_API_PREFIX = "http://ba.dui.ai";
            APP_SERVER_BASE_URL = "http://pdca.beta.duiopen.com:80";
        } else if(sEnv == 1){
            API_PREFIX = "http://m.dev.duiopen.com";
            H5_API_PREFIX = "http://m.dev.duiopen.com";
            BA_API_PREFIX = "http://dev.talkinggenie.com";
            APP_SERVER_BASE_URL = "http://pdca.dev.duiopen.com:80";
            SM_PROXY_URL = "http://apis.dev.dui.ai/";
        } else if(sEnv == 2){
            API_PREFIX = "http://m.t.duiopen.com";
            H5_API_PREFIX = "http://m.t.duiopen.com";
            BA_API_PREFIX = "http://test.talkinggenie.com";
            APP_SERVER_BASE_URL = "http://pdca.beta.duiopen.com:80";
            SM_PROXY_URL = "http://apis.t.dui.ai/";
        } else if(sEnv == 3) {
            API_PREFIX = "https://m.beta.duiopen.com";
            H5_API_PREFIX = "https://m.beta.duiopen.com";
            BA_API_PREFIX = "https://beta.talkinggenie.com";
            APP_SERVER_BASE_URL = "https://pdca.beta.duiopen.com";
            CONTENT_BASE_URL = "https://apis.duiopen.com";
            SM_PROXY_URL = "https://apis.beta.dui.ai/";
        } else if(sEnv == 4) {
            API_PREFIX = "https://m.duiopen.com";
            H5_API_PREFIX = "https://m.duiopen.com";
            BA_API_PREFIX = "https://www.talkinggenie.com";
            APP_SERVER_BASE_URL = "https://pdca.duiopen.com";
            CONTENT_BASE_URL = "https://apis.duiopen.com";
            SM_PROXY_URL = "https://apis.dui.ai/";
        }
        // Built here, at class initialization and on each later call, so they follow H5_API_PREFIX.
        SKILL_STORE_URL = H5_API_PREFIX + "/cstore/v0.0.2/index.html";
        PRODUCT_SKILL_URL = H5_API_PREFIX + "/cstore/v0.0.2/#/dca/list/%productId%/%productVersion%/%aliasKey%";
        SKILL_TEST_UTL = H5_API_PREFIX + "/dca/index.html?ddsUserId=%userId%&productId=%productId%#/smartHome/skillTest";
    }

    /**
     * These three are built from H5_API_PREFIX by setEnv, which class initialization runs for the
     * default environment.
     */
    public static String SKILL_STORE_URL;
    public static String PRODUCT_SKILL_URL;
    public static String SKILL_TEST_UTL;

    static {
        // Static initialization runs in textual order, so this block runs after sEnv and every
        // prefix above have their initial values.
        setEnv(sEnv);
    }
}
