package com.quavador.dca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quavador.dca.mqtt.MqttConstants;
import com.quavador.dui.account.AccountListener;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.EnvironmentConfig;
import com.quavador.dui.account.RefreshTokenListener;
import com.quavador.tts.callback.VoiceCloningCallback;
import com.quavador.tts.constant.VoiceCloningContent;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared test set-up: one stand-in server on 127.0.0.1 for each server role and an MQTT broker, started once
 * per JVM, with the SDK's base-URL fields pointed at them and the SDK initialised once. Tests take every
 * request they cause, so no reply is left queued for the next test.
 */
public final class TestSdk {
    /** Per server, one permit for each request that its reply has been handed to; filled by start(). */
    private static final Map<MockWebServer, Semaphore> ANSWERED = new ConcurrentHashMap<>();
    public static final MockWebServer APP = start();
    public static final MockWebServer API = start();
    public static final MockWebServer BA = start();
    public static final MockWebServer CONTENT = start();
    public static final MockWebServer SMPROXY = start();
    public static final MockWebServer ACCOUNT = start();
    public static final MockWebServer VOICE = start();
    public static final String API_KEY = "key";
    public static final String API_SECRET = "secret";
    /** The partner-login key pair: the SDK holds the public half (DcaConfig.publicKey), a stand-in encrypts with the private. */
    public static final KeyPair RSA = rsa();
    public static int brokerPort;
    private static boolean initialised;

    private TestSdk() {
    }

    private static MockWebServer start() {
        MockWebServer server = new MockWebServer();
        Semaphore replied = new Semaphore(0);
        ANSWERED.put(server, replied);
        // The server records a request before it takes the reply, so take() waits for both.
        server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                try {
                    return super.dispatch(request);
                } finally {
                    replied.release();
                }
            }
        });
        try {
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    private static KeyPair rsa() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base(MockWebServer server) {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Points every base URL at the stand-ins, starts the broker and initialises the SDK; only the first call acts. */
    public static synchronized void init() throws Exception {
        if (initialised) {
            return;
        }
        DcaConstants.APP_SERVER_BASE_URL = base(APP);
        DcaConstants.API_PREFIX = base(API);
        DcaConstants.H5_API_PREFIX = base(API);
        DcaConstants.BA_API_PREFIX = base(BA);
        DcaConstants.CONTENT_BASE_URL = base(CONTENT);
        DcaConstants.SM_PROXY_URL = base(SMPROXY) + "/";
        EnvironmentConfig.accountBaseUrl = base(ACCOUNT);
        EnvironmentConfig.refreshTokenUrl = base(ACCOUNT) + "/internal/external/rememToken/refresh";
        EnvironmentConfig.refreshTokenV2Url = base(ACCOUNT) + "/internal/external/rememToken/refresh/V2";
        EnvironmentConfig.oauthLoginUrl = base(ACCOUNT) + "/oauthLoginV2";
        EnvironmentConfig.oauthCodeUrl = base(ACCOUNT) + "/oauth/code";
        VoiceCloningContent.VOICE_CONFIG_BASE = base(VOICE);
        VoiceCloningContent.VOICE_CLONING_BASE_URL = base(VOICE);
        VoiceCloningContent.VOICE_CLONING_DB = base(VOICE);
        try (ServerSocket socket = new ServerSocket(0)) {
            brokerPort = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(brokerPort));
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("persistence_enabled", "false");
        new Server().startServer(new MemoryConfig(properties));
        MqttConstants.BROKER_URI = "tcp://127.0.0.1:" + brokerPort;
        DcaSdk.initialize(RuntimeEnvironment.getApplication(), new DcaConfig.Builder()
                .apiKey(API_KEY)
                .apiSecret(API_SECRET)
                .publicKey(java.util.Base64.getEncoder().encodeToString(RSA.getPublic().getEncoded()))
                .voiceCloningProductId("product-1")
                .voiceCloningApiKey("voice-key")
                .build());
        initialised = true;
    }

    /** A signed-in user: token "tok", user id 123, remember token "rmem". */
    public static void signIn() throws Exception {
        init();
        Bundle values = new Bundle();
        values.putString("token", "tok");
        values.putString("userId", "123");
        values.putString("rmemAuth", "rmem");
        AccountManager.getInstance().clearToken();
        AccountManager.getInstance().storeToken(values);
    }

    /** Selects the current device; takes the device-state request that the selection sends to APP. */
    public static void selectDevice(String deviceId) throws Exception {
        init();
        reply(APP, "{\"errcode\":0,\"errmsg\":\"ok\"}");
        DcaSdk.setCurrentDeviceId(deviceId);
        take(APP);
    }

    public static void reply(MockWebServer server, String json) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /** The next request the server got and replied to, waiting up to 10 s. */
    public static RecordedRequest take(MockWebServer server) throws InterruptedException {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the stand-in", request);
        assertTrue("no reply taken", ANSWERED.get(server).tryAcquire(10, TimeUnit.SECONDS));
        return request;
    }

    /** Replies json from the server, runs the action, awaits its callback, takes the request and checks method and path. */
    public static <T> RecordedRequest call(MockWebServer server, String json, Result<T> r, Consumer<Result<T>> action,
            String method, String path) throws InterruptedException {
        reply(server, json);
        action.accept(r);
        r.await();
        RecordedRequest req = take(server);
        assertEquals(method, req.getMethod());
        assertEquals(path, req.getRequestUrl().encodedPath());
        return req;
    }

    /** Replies json from the server, runs the action and expects onFailure(code, msg). */
    public static void fail(MockWebServer server, String json, Consumer<Result> action, int code, String msg)
            throws InterruptedException {
        Result r = new Result<>();
        reply(server, json);
        action.accept(r);
        assertFalse(r.await().ok);
        take(server);
        assertEquals(code, r.code);
        assertEquals(msg, r.msg);
    }

    /** A successful reply carrying this data. */
    public static String data(String data) {
        return "{\"errcode\":0,\"errmsg\":\"ok\",\"data\":" + data + "}";
    }

    /** Checks query values, given as key, value pairs (null: key absent). */
    public static void has(RecordedRequest req, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(pairs[i], pairs[i + 1], req.getRequestUrl().queryParameter(pairs[i]));
        }
    }

    /** Checks the body carries the file as the multipart part "file", with this content. */
    public static void multipart(RecordedRequest req, File file, String content) {
        String body = req.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertTrue(body, body.contains(content));
    }

    /** Holds what any of the SDK's callbacks hears; await() idles the main looper until it has heard. */
    public static class Result<T> implements Callback<T>, Callback2, Callback3<T>, DcaListener,
            VoiceCloningCallback<T>, RefreshTokenListener, AccountListener {
        private final CountDownLatch latch = new CountDownLatch(1);
        public boolean ok;
        public T data;
        public int code;
        public String errId;
        public String msg;
        public String body;
        public IOException error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done(true);
        }

        @Override
        public void onSuccess() {
            done(true);
        }

        @Override
        public void onFailure(int errId, String errMsg) {
            code = errId;
            msg = errMsg;
            done(false);
        }

        @Override
        public void onFailure(String errId, String errMsg) {
            this.errId = errId;
            msg = errMsg;
            done(false);
        }

        @Override
        public void onError(int errorCode, String desc) {
            onFailure(errorCode, desc);
        }

        @Override
        public void onResult(int code, String body) {
            this.code = code;
            this.body = body;
            done(true);
        }

        @Override
        public void onFailure(IOException e) {
            error = e;
            done(false);
        }

        private void done(boolean ok) {
            this.ok = ok;
            latch.countDown();
        }

        public Result<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!latch.await(10, TimeUnit.MILLISECONDS)) {
                ShadowLooper.idleMainLooper();
                assertTrue("no callback within 10 s", System.currentTimeMillis() < end);
            }
            ShadowLooper.idleMainLooper();
            return this;
        }
    }
}
