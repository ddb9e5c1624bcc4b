/*
 * Static entry point that holds the SDK's credentials, environment choice, HTTP clients and one
 * lazily created instance of each service manager. initialize stores the context and config
 * values, switches the environment when one is given, sets up voice cloning and then builds the
 * two shared OkHttp clients. Most manager getters depend on those clients, so initialize has to
 * run first. Each getter creates its manager once under the class lock. Those that need a service
 * interface get it from a Retrofit that is built once and cached, so the base address and client
 * in place at first use stay for the rest of the process.
 */
package com.quavador.dca;

import android.content.Context;
import android.text.TextUtils;

import com.quavador.dca.app.AppApi;
import com.quavador.dca.app.AppManager;
import com.quavador.dca.app.AppManagerImpl;
import com.quavador.dca.device.DeviceApiService;
import com.quavador.dca.device.DeviceManager;
import com.quavador.dca.device.DeviceManagerImpl;
import com.quavador.dca.dialogue.DialogueManager;
import com.quavador.dca.interceptor.HeaderInterceptor;
import com.quavador.dca.interceptor.TokenInterceptor;
import com.quavador.dca.log.Log;
import com.quavador.dca.mediactrl.MediaCtrlManager;
import com.quavador.dca.mediactrl.MediaCtrlManagerImpl;
import com.quavador.dca.mediactrl.MusicPlayerApi;
import com.quavador.dca.mqtt.MqttConstants;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.dca.qa.QaApiService;
import com.quavador.dca.qa.QaManager;
import com.quavador.dca.resource.ResourceApi;
import com.quavador.dca.resource.ResourceManager;
import com.quavador.dca.resource.ResourceManagerImpl;
import com.quavador.dca.resource.music.HifiApiService;
import com.quavador.dca.resource.music.HifiManager;
import com.quavador.dca.resource.music.HifiManagerImpl;
import com.quavador.dca.resource.source.SourceApi;
import com.quavador.dca.resource.source.SourceInfoManager;
import com.quavador.dca.resource.source.SourceManager;
import com.quavador.dca.skill.SkillManager;
import com.quavador.dca.smartHome.SmartHomeManager;
import com.quavador.dca.smproxy.SmProxyApi;
import com.quavador.dca.smproxy.SmProxyManager;
import com.quavador.dca.smproxy.SmProxyManagerImpl;
import com.quavador.dca.user.UserApi;
import com.quavador.dca.user.UserManager;
import com.quavador.dca.user.UserManagerImpl;
import com.quavador.dca.web.CustomQACreateFragment;
import com.quavador.dca.web.CustomQAFragment;
import com.quavador.dca.web.DialogFragment;
import com.quavador.dca.web.ProductSkillFragment;
import com.quavador.dca.web.SkillStoreFragment;
import com.quavador.dca.web.SkillTestFragment;
import com.quavador.dca.web.SmartHomeDeviceFragment;
import com.quavador.dca.web.SmartHomeFragment;
import com.quavador.dca.web.WebType;
import com.quavador.dca.web.WebViewFragment;
import com.quavador.dca.web.WebViewParam;
import com.quavador.dca.web.skill.SkillCenterFragment;
import com.quavador.dca.web.skill.SkillSearchFragment;
import com.quavador.dui.account.EnvironmentConfig;
import com.quavador.dui.account.NeedLoginListener;
import com.quavador.dui.account.api.AccountApiClient;
import com.quavador.dui.account.api.AccountApiClientImpl;
import com.quavador.dui.account.api.AccountService;
import com.quavador.tts.constant.VoiceCloningContent;
import com.quavador.tts.net.NetContent;
import com.quavador.tts.request.VoiceCloningService;
import com.quavador.tts.sdk.VoiceCloningHelper;
import com.quavador.tts.sdk.VoiceCloningManager;
import com.quavador.tts.sdk.VoiceCloningManagerImpl;
import com.quavador.tts.sdk.VoiceCloningProductInfo;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <pre>
 * 1.调用 DcaSdk.setAppId或者DcaSdk.setDeviceAppId，再调用DcaSdk.getXXXManager获取对应的Manager实例，进行相关业务
 * </pre>
 */
public class DcaSdk {

    /**
     * Supplied by initialize and returned unchanged by getContext; getChannel dereferences it, so
     * it has to be set before a channel is requested without setChannel.
     */
    private static Context context;

    /**
     * These start empty. initialize and setAppId overwrite them, possibly with null, and
     * TextUtils.isEmpty in the getDynamic methods treats null the same as empty.
     */
    private static String appId = "";
    private static String apiSecret = "";

    /**
     * When non-empty, these take precedence over appId and apiSecret in getDynamicAppId and
     * getDynamicSecret.
     */
    private static String deviceAppId = "";
    private static String deviceSecret = "";

    private static String hifiApiKey = "";

    /**
     * Empty means getChannel derives a value from the package name instead.
     */
    private static String channel = "";

    private static String pubKey = "";

    private static NeedLoginListener onNeedLoginListener;

    /**
     * Each is built on first request and then reused. The base address and OkHttp client are read
     * only at that moment, so a later setEnv or initialize does not reach an instance that is
     * already built.
     */
    private static Retrofit accountRetrofit;
    private static Retrofit appServerRetrofit;
    private static Retrofit baRetrofit;
    private static Retrofit contentRetrofit;
    private static Retrofit voiceCloningRetrofit;
    private static Retrofit smProxyRetrofit;



    /**
     * Set by setCurrentDeviceId; null until then.
     */
    private static String currentDeviceId;

    /**
     * Created by initHttpClients and replaced on each initialize; null before the first call.
     */
    private static OkHttpClient httpClient;
    private static OkHttpClient accountHttpClient;

    /**
     * Not synchronized itself; it is called only from inside the locked block of
     * getAccountApiClient, which keeps the null check and the assignment from racing.
     */
    private static Retrofit buildAccountRetrofit() {
        if (accountRetrofit == null) {
            Gson gson = new Gson();
            accountRetrofit = new Retrofit.Builder()
                    .client(getAccountHttpClient())
                    .baseUrl(EnvironmentConfig.accountBaseUrl)
                    .addConverterFactory(
                            GsonConverterFactory.create(gson))
                    .build();
        }
        return accountRetrofit;
    }

    /**
     * Copies the voice cloning product id, key, environment and log flag from the config into the
     * voice cloning helpers. The log flag set here later decides whether buildVoiceCloningRetrofit
     * adds body logging.
     */
    private static void initVoiceCloning(Context context, DcaConfig config){
        VoiceCloningHelper.init(context);
        VoiceCloningProductInfo.get().setProductId(config.getVoiceCloningProductId());
        VoiceCloningProductInfo.get().setApiKey(config.getVoiceCloningApiKey());
        // -1 means no environment was chosen, so the helper keeps its own setting.
        if(config.env != -1) {
            VoiceCloningHelper.get().setEvent(config.getEnv());
        }
        VoiceCloningHelper.get().setOpenNetLog(config.isOpenDebugLog());
    }

    /**
     * Built only from getQaManager, on the shared httpClient, with the BA_API_PREFIX in force at
     * first use.
     */
    private static Retrofit buildBaRetrofit() {
        if (baRetrofit == null) {
            Gson gson = new Gson();
            baRetrofit = new Retrofit.Builder()
                    .client(getHttpClient())
                    .baseUrl(DcaConstants.BA_API_PREFIX)
                    .addConverterFactory(
                            GsonConverterFactory.create(gson))
                    .build();
        }
        return baRetrofit;
    }

    /**
     * Shared by getHifiManager and getSourceManager, so both use the CONTENT_BASE_URL in force
     * when the first of them is requested.
     */
    private static Retrofit buildContentRetrofit() {
        if (contentRetrofit == null) {
            Gson gson = new Gson();
            contentRetrofit = new Retrofit.Builder()
                    .client(getHttpClient())
                    .baseUrl(DcaConstants.CONTENT_BASE_URL)
                    .addConverterFactory(
                            GsonConverterFactory.create(gson))
                    .build();
        }
        return contentRetrofit;
    }

    /**
     * Shared by the device, resource, user, app and media control managers; whichever is requested
     * first fixes the APP_SERVER_BASE_URL they all use.
     */
    private static Retrofit buildAppServerRetrofit() {
        if (appServerRetrofit == null) {
            Gson gson = new Gson();
            appServerRetrofit = new Retrofit.Builder()
                    .client(getHttpClient())
                    .baseUrl(DcaConstants.APP_SERVER_BASE_URL)
                    .addConverterFactory(
                            GsonConverterFactory.create(gson))
                    .build();
        }
        return appServerRetrofit;
    }

    /**
     * Used only by getSmProxyManager, with the SM_PROXY_URL in force at first use.
     */
    private static Retrofit buildSmProxyRetrofit() {
        if(smProxyRetrofit == null){
            Gson gson = new Gson();
            smProxyRetrofit = new Retrofit.Builder()
                    .client(getHttpClient())
                    .baseUrl(DcaConstants.SM_PROXY_URL)
                    .addConverterFactory(
                            GsonConverterFactory.create(gson))
                    .build();
        }
        return smProxyRetrofit;
    }
    /**
     * Builds its own OkHttp client instead of using the shared one. It retries on connection
     * failure, adds the voice cloning header interceptor before TokenInterceptor, and ignores
     * debugLogEnabled.
     */
    private static Retrofit buildVoiceCloningRetrofit() {
        if(voiceCloningRetrofit == null){
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new NetContent.VoiceCloningHeaderInterceptor())
                    .addInterceptor(new TokenInterceptor());
            // The flag reflects the config only if initialize ran before the first
            // getVoiceCopyManager call, because initVoiceCloning is what copies it in.
            if (VoiceCloningHelper.get().isOpenNetLog()) {
                //设置日志级别
                NetContent.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                //封装HttpLoggingInterceptor
                builder.addInterceptor(NetContent.loggingInterceptor);
            }
            // Unlike every other Retrofit here, responses are converted with FastJson rather than
            // Gson.
            voiceCloningRetrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(VoiceCloningContent.VOICE_CLONING_BASE_URL)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build();
        }
        return voiceCloningRetrofit;
    }

    /**
     * volatile is required for the double-checked locking in the getters: it stops another thread
     * from seeing a non-null reference before construction has finished.
     */
    private static volatile DeviceManagerImpl deviceManager;
    private static volatile DialogueManager dialogueManager;
    private static volatile SkillManager skillManager;
    private static volatile SmartHomeManager smartHomeManager;
    private static volatile QaManager qaManager;
    private static volatile ResourceManager resourceManager;
    private static volatile AccountApiClient accountApiClient;
    private static volatile UserManager userManager;
    private static volatile AppManager appManager;
    private static volatile MediaCtrlManager mediaCtrlManager;
    private static volatile HifiManager hifiManager;
    private static volatile VoiceCloningManager voiceCloningManager;
    private static volatile SourceManager sourceManager;
    private static volatile SmProxyManager smProxyManager;

    /**
     * Set by openDebugLog or by a config with debug logging on, and never cleared; read only by
     * initHttpClients.
     */
    private static boolean debugLogEnabled;

    public static String getAppId() {
        return appId;
    }

    public static String getApiSecret() {
        return apiSecret;
    }

    /**
     * Prefers the device app id when it is non-empty and otherwise returns the app id; for
     * example, after setDeviceAppId with an empty id, the app id is returned. Both values are
     * written to the info log.
     */
    public static String getDynamicAppId() {
        Log.i("DcaSdk", "getDynamicAppId DEVICE_APP_ID : " + deviceAppId + " APP_ID : " + appId);
        if (!TextUtils.isEmpty(deviceAppId)) {
            return deviceAppId;
        }

        return appId;
    }

    public static String getDynamicSecret() {
        // Logs only whether a device secret is present, not the secret itself.
        Log.i("DcaSdk", "getDynamicSecret use DEVICE_SECRET : " + !TextUtils.isEmpty(deviceSecret));
        // Same precedence as getDynamicAppId: the device secret wins when it is non-empty.
        if (!TextUtils.isEmpty(deviceSecret)) {
            return deviceSecret;
        }

        return apiSecret;
    }

    public static String getHifiApiKey() {
        return hifiApiKey;
    }

    public static String getChannel() {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // Reached only when no channel was set, so context must already be non-null here.
        String packageChannel = context.getPackageName();
        // The result is capped at 20 characters. For example, "cn.valritor.familyTool" (22
        // characters) becomes "cn.valritor.familyTo".
        if (packageChannel.length() >= 20) {
            packageChannel = packageChannel.substring(0, 20);
        }
        Log.d("DcaSdk", "getChannel: " + packageChannel);
        return packageChannel;
    }

    public static String getPubKey() {
        return pubKey;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 初始化方法
     */
    public static void initialize(Context context, DcaConfig config) {
        // Only config is null-checked; context is stored as given.
        Objects.requireNonNull(config, "'DcaConfig is null'");
        DcaSdk.context = context;
        // Has to be assigned before initHttpClients, which is the only reader of this flag. An
        // earlier openDebugLog() stays in force.
        debugLogEnabled |= config.isOpenDebugLog();
        // With env left at -1, the current environment stays; by default that is the one
        // DcaConstants chose at class initialization.
        if(config.env != -1) {
            setEnv(config.env);
        }
        // These overwrite anything set earlier through setAppId, including with null when the
        // config leaves them unset.
        DcaSdk.appId = config.getApiKey();
        DcaSdk.apiSecret = config.getApiSecret();
        DcaSdk.pubKey = config.getPublicKey();
        initVoiceCloning(context, config);
        // Runs last so it sees the final debugLogEnabled. Each call replaces both shared clients,
        // but Retrofit instances that are already built keep the clients they were created with.
        initHttpClients();
    }

    public static String getCurrentDeviceId() {
        return currentDeviceId;
    }

    /**
     * 初始化App appId和secret
     *
     * @param appId  应用Id
     * @param secret 应用secret
     */
    public static void setAppId(String appId, String secret) {
        // If called after initialize, this replaces the credentials initialize set; if called
        // before, initialize overwrites these values.
        DcaSdk.appId = appId;
        DcaSdk.apiSecret = secret;
    }

    public static void setHifiApiKey(String key){
        hifiApiKey = key;
    }

    public static void openDebugLog() {
        debugLogEnabled = true;
    }

    public static void setChannel(String channel) {
        DcaSdk.channel = channel;
    }

    /**
     * 设置登录监听
     * @param listener 回调
     */
    public static void setNeedOnLoginListener(NeedLoginListener listener) {
        DcaSdk.onNeedLoginListener = listener;
    }

    public static NeedLoginListener getOnNeedLoginListener() {
        return onNeedLoginListener;
    }

    /**
     * 初始化设备 deviceAppId 和 deviceSecret
     */
    public static void setDeviceAppId(String deviceAppId, String deviceSecret) {
        // There is no validation; an empty id makes the getDynamic methods fall back to the app
        // credentials.
        DcaSdk.deviceAppId = deviceAppId;
        DcaSdk.deviceSecret = deviceSecret;
    }

    /**
     * 设置当前设备id，并连接对应的mqtt主题
     *
     * @param deviceId 设备id
     */
    public static void setCurrentDeviceId(String deviceId) {
        currentDeviceId = deviceId;
        //在设备id设置以后，立即连接mqtt
        Log.i("DcaSdk", "mqtt connectAndSubscribe :app_" + currentDeviceId);
        // The topic is "app_" followed by the id, so a null id gives the topic "app_null".
        MqttManager.getInstance().connectAndSubscribe("app_" + currentDeviceId);
        // Needs the app server Retrofit and therefore the shared client from initialize. Both
        // callbacks are empty, so the caller is not told whether the state request succeeded.
        DcaSdk.getDeviceManager().getDeviceState(new Callback2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errId, String errMsg) {
            }
        });
    }

    /**
     * 切换服务器地址
     * 0：测试环境  http://pdca.beta.duiopen.com
     * 1：开发环境  http://pdca.dev.duiopen.com
     * 2：回归环境  http://pdca.beta.duiopen.com
     * 3：预发布环境 https://pdca.beta.duiopen.com
     * 4：生产环境  https://pdca.duiopen.com
     *
     * @param env 环境
     */
    public static void setEnv(int env) {
        // Switches the three address holders together. Retrofit instances that are already built
        // keep their old base address, so the environment should be set before the first manager
        // is requested.
        DcaConstants.setEnv(env);
        EnvironmentConfig.switchEnvironment(env);
        MqttConstants.setEnv(env);
    }

    /**
     * @param ba  ba服务域名
     * @param dca dca服务域名
     */
    public static void setH5Url(String ba, String dca) {
        // Delegates to HttpConstants and does not itself touch DcaConstants.
        HttpConstants.setH5Url(ba, dca);
    }

    public static WebViewFragment getDcaWebViewFragment(WebViewParam webViewParam) {
        // webViewParam must be non-null, since it is dereferenced for logging before any check.
        Log.d("DcaSdk","getDcaWebViewFragment : " + webViewParam.toString());
        WebViewFragment fragment = null;
        // Each listed WebType maps to exactly one fragment factory; any other type falls through
        // and null is returned.
        if (webViewParam.getWebType() == WebType.SMARTHOME) {
            fragment = SmartHomeFragment.newInstance(webViewParam);
        }else if (webViewParam.getWebType() == WebType.SMARTHOME_DEVICE_LIST) {
            fragment = SmartHomeDeviceFragment.newInstance(webViewParam);
        } else if (webViewParam.getWebType() == WebType.DIALOG_MESSGAE) {
            fragment = DialogFragment.newInstance(webViewParam);
        } else if (webViewParam.getWebType() == WebType.CUSTOM_QA_CREATE) {
            fragment = CustomQACreateFragment.newInstance(webViewParam);
        } else if (webViewParam.getWebType() == WebType.CUSTOM_QA) {
            fragment = CustomQAFragment.newInstance(webViewParam);
        } else if (webViewParam.getWebType() == WebType.SKILL_CENTER) {
            fragment = SkillCenterFragment.newInstance(webViewParam);
        } else if (webViewParam.getWebType() == WebType.SKILL_SEARCH) {
            fragment = SkillSearchFragment.newInstance(webViewParam);
        }else if (webViewParam.getWebType() == WebType.SKILL_STORE) {
            fragment = SkillStoreFragment.newInstance(webViewParam);
        }else if (webViewParam.getWebType() == WebType.PRODUCT_SKILL) {
            fragment = ProductSkillFragment.newInstance(webViewParam);
        }else if (webViewParam.getWebType() == WebType.SKILL_TEST) {
            fragment = SkillTestFragment.newInstance(webViewParam);
        }
        return fragment;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
     * second check under the lock stops two threads from each creating one.
     */
    public static DeviceManager getDeviceManager() {
        if (deviceManager == null) {
            synchronized (DcaSdk.class) {
                if (deviceManager == null) {
                    // buildAppServerRetrofit runs inside the lock, so its own unsynchronized cache
                    // check is serialized with the other app server getters that share the same
                    // lock.
                    deviceManager = new DeviceManagerImpl(buildAppServerRetrofit().create(DeviceApiService.class));
                }
            }
        }
        return deviceManager;
    }

    public static DialogueManager getDialogueManager() {
        if (dialogueManager == null) {
            synchronized (DcaSdk.class) {
                if (dialogueManager == null) {
                    // This getter does not touch any Retrofit or OkHttp client.
                    dialogueManager = new DialogueManager();
                }
            }
        }
        return dialogueManager;
    }

    public static SkillManager getSkillManager() {
        if (skillManager == null) {
            synchronized (DcaSdk.class) {
                if (skillManager == null) {
                    skillManager = new SkillManager();
                }
            }
        }
        return skillManager;
    }

    public static SmartHomeManager getSmartHomeManager() {
        if (smartHomeManager == null) {
            synchronized (DcaSdk.class) {
                if (smartHomeManager == null) {
                    smartHomeManager = new SmartHomeManager();
                }
            }
        }
        return smartHomeManager;
    }

    public static QaManager getQaManager() {
        if (qaManager == null) {
            synchronized (DcaSdk.class) {
                if (qaManager == null) {
                    // The only user of the BA_API_PREFIX Retrofit.
                    qaManager = new QaManager(buildBaRetrofit().create(QaApiService.class));
                }
            }
        }
        return qaManager;
    }

    public static ResourceManager getResourceManager() {
        if (resourceManager == null) {
            synchronized (DcaSdk.class) {
                if (resourceManager == null) {
                    resourceManager = new ResourceManagerImpl(buildAppServerRetrofit().create(ResourceApi.class));
                }
            }
        }
        return resourceManager;
    }

    public static AccountApiClient getAccountApiClient() {
        if (accountApiClient == null) {
            synchronized (DcaSdk.class) {
                if (accountApiClient == null) {
                    // Uses the account Retrofit, which carries accountHttpClient without
                    // TokenInterceptor, not the shared httpClient.
                    accountApiClient = new AccountApiClientImpl(buildAccountRetrofit().create(AccountService.class));
                }
            }
        }
        return accountApiClient;
    }

    public static UserManager getUserManager() {
        if (userManager == null) {
            synchronized (DcaSdk.class) {
                if (userManager == null) {
                    userManager = new UserManagerImpl(buildAppServerRetrofit().create(UserApi.class));
                }
            }
        }
        return userManager;
    }

    public static AppManager getAppManager(){
        if (appManager == null) {
            synchronized (DcaSdk.class) {
                if (appManager == null) {
                    appManager = new AppManagerImpl(buildAppServerRetrofit().create(AppApi.class));
                }
            }
        }
        return appManager;
    }

    public static MediaCtrlManager getMediaCtrlManager(){
        if(mediaCtrlManager == null){
            synchronized (DcaSdk.class) {
                if (mediaCtrlManager == null) {
                    mediaCtrlManager = new MediaCtrlManagerImpl(buildAppServerRetrofit().create(MusicPlayerApi.class));
                }
            }
        }
        return mediaCtrlManager;
    }

    public static HifiManager getHifiManager(){
        if(hifiManager == null){
            synchronized (DcaSdk.class) {
                if (hifiManager == null) {
                    // The hifi and source managers share the content Retrofit, which is built by
                    // whichever of them is requested first.
                    hifiManager = new HifiManagerImpl(buildContentRetrofit().create(HifiApiService.class));
                }
            }
        }
        return hifiManager;
    }
    public static VoiceCloningManager getVoiceCopyManager(){
        if(voiceCloningManager == null){
            synchronized (DcaSdk.class) {
                if (voiceCloningManager == null) {
                    // The voice cloning Retrofit has its own client, so this manager does not
                    // depend on initHttpClients.
                    voiceCloningManager= new VoiceCloningManagerImpl(buildVoiceCloningRetrofit().create(VoiceCloningService.class));
                }
            }
        }
        return voiceCloningManager;
    }

    public static SourceManager getSourceManager() {
        if (sourceManager == null) {
            synchronized (DcaSdk.class) {
                if (sourceManager == null) {
                    sourceManager = new SourceInfoManager(buildContentRetrofit().create(SourceApi.class));
                }
            }
        }
        return sourceManager;
    }

    public static SmProxyManager getSmProxyManager(){
        if(smProxyManager == null){
            synchronized (DcaSdk.class){
                if(smProxyManager == null){
                    // Built on the SM_PROXY_URL of the environment in force at the first call.
                    smProxyManager = new SmProxyManagerImpl(buildSmProxyRetrofit().create(SmProxyApi.class));
                }
            }
        }
        return smProxyManager;
    }

    /**
     * Builds two clients, each with a 5-second connect timeout. The shared one adds
     * TokenInterceptor, while the account one omits it and does not follow redirects.
     */
    private static void initHttpClients() {
        final OkHttpClient.Builder commOkhttpBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(5, TimeUnit.SECONDS);

        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .followRedirects(false);

        // One logging interceptor is added to both builders after their other interceptors. OkHttp
        // runs application interceptors in the order they were added, so it sees each request
        // after the earlier interceptors have run.
        if (debugLogEnabled) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.d("OkHttp", message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            commOkhttpBuilder.addInterceptor(logging);
            builder.addInterceptor(logging);
        }

        httpClient = commOkhttpBuilder
                .build();
        accountHttpClient = builder.build();
    }
    /**
     * Null until initialize has run initHttpClients.
     */
    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static OkHttpClient getAccountHttpClient() {
        return accountHttpClient;
    }

}
