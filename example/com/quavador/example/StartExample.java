/*
 * Drives the SDK as a host app would inside Robolectric: it points the SDK's static endpoint
 * fields at two local MockWebServer instances and an in-process Moquette broker, then initializes
 * the SDK, signs in, selects a device, calls several managers and attaches the web fragment. Each
 * SDK call goes through Printer.run, which passes a callback and idles the main looper until that
 * callback reports. MqttLogPrinter releases the shared subscribed latch, which run waits on before
 * the device calls.
 */
package com.quavador.example;

import android.app.Activity;
import android.webkit.WebView;

import com.quavador.cloud.StandInCloud;
import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaConfig;
import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.R;
import com.quavador.dca.entity.device.AlarmDateBean;
import com.quavador.dca.log.ILog;
import com.quavador.dca.log.Log;
import com.quavador.dca.mqtt.MqttConstants;
import com.quavador.dca.web.WebType;
import com.quavador.dca.web.WebViewFragment;
import com.quavador.dca.web.WebViewParam;
import com.quavador.dui.account.EnvironmentConfig;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserVerifyBean;
import com.quavador.tts.callback.VoiceCloningCallback;
import com.quavador.tts.constant.VoiceCloningContent;

import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host app's part in Robolectric's Android, against the stand-in cloud of stubs/cloud
 * and an MQTT broker in this JVM. Phone number and device id: -Dphone=..., -Ddevice=...
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Shared by run and MqttLogPrinter. With a count of one, the first subscribe log line opens
     * it, and later countDown calls change nothing.
     */
    private static final CountDownLatch subscribed = new CountDownLatch(1);

    @Test
    public void run() throws Exception {
        // Both values fall back to defaults when -Dphone or -Ddevice is not given.
        String phone = System.getProperty("phone", "13800000000");
        String device = System.getProperty("device", "speaker-1");
        MockWebServer cloud = StandInCloud.start("cloud");
        MockWebServer account = StandInCloud.start("account");
        // The URLs use the port each server was given, so the SDK's requests land on these local
        // servers.
        String cloudUrl = "http://127.0.0.1:" + cloud.getPort();
        String accountUrl = "http://127.0.0.1:" + account.getPort();
        // Every cloud-side prefix points at the same server; only the account base URL goes to the
        // second one.
        DcaConstants.APP_SERVER_BASE_URL = cloudUrl;
        DcaConstants.API_PREFIX = cloudUrl;
        DcaConstants.H5_API_PREFIX = cloudUrl;
        VoiceCloningContent.VOICE_CLONING_BASE_URL = cloudUrl;
        EnvironmentConfig.accountBaseUrl = accountUrl;
        MqttConstants.BROKER_URI = "tcp://127.0.0.1:" + startBroker();
        DcaSdk.setH5Url(cloudUrl, cloudUrl);
        // Installed before initialize, so log lines written during start-up also pass through
        // MqttLogPrinter.
        Log.setLogImpl(new MqttLogPrinter());

        DcaSdk.initialize(RuntimeEnvironment.getApplication(), new DcaConfig.Builder().apiKey("example-key")
                .apiSecret("example-secret").voiceCloningProductId("product-1").voiceCloningApiKey("voice-key").build());

        UserVerifyBean verify = new UserVerifyBean();
        verify.setUserName(phone);
        verify.setType(UserVerifyBean.TYPE_LOGIN);
        // Printer.run returns once the callback fires or after about a thousand 10 ms waits, so a
        // call that never answers does not hang the test.
        Printer.run("verify code", p -> DcaSdk.getAccountApiClient().getVerifyCode(verify, p));
        UserLoginBean login = new UserLoginBean();
        login.setUserName(phone);
        login.setCode("1234");
        Printer.run("login", p -> DcaSdk.getAccountApiClient().login(login, p));
        System.out.println("signed in, user id " + com.quavador.dui.account.AccountManager.getInstance().getUserId());

        DcaSdk.setCurrentDeviceId(device);
        // If no subscribe line arrives within 5 seconds, the wait simply ends and the device calls
        // below still run.
        subscribed.await(5, TimeUnit.SECONDS);

        Printer.run("bound devices", p -> DcaSdk.getDeviceManager().queryDevices(p));
        AlarmDateBean alarm = new AlarmDateBean();
        alarm.setDate("2026-12-18");
        alarm.setTime("07:30");
        alarm.setEvent("Wake up");
        Printer.run("add alarm", p -> DcaSdk.getDeviceManager().addAlarm(alarm, p));
        Printer.run("alarms", p -> DcaSdk.getDeviceManager().getAlarmList(p));
        Printer.run("albums", p -> DcaSdk.getResourceManager().searchAlbums("story", 10, 1, p));
        Printer.run("pause", p -> DcaSdk.getMediaCtrlManager().pause(p));
        Printer.run("voice-cloning texts", p -> DcaSdk.getVoiceCopyManager().getText(p));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewFragment fragment = DcaSdk.getDcaWebViewFragment(new WebViewParam.Builder()
                .webType(WebType.SMARTHOME).productId("product-1").deviceName(device).build());
        // commitNow attaches the fragment at once, so getView on the next line already has the
        // inflated layout.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = fragment.getView().findViewById(R.id.webview);
        // Robolectric's shadow records the last URL given to the WebView, so the page address
        // shows without any network load.
        System.out.println("H5 screen SMARTHOME loads " + shadowOf(webView).getLastLoadedUrl());
        cloud.shutdown();
        account.shutdown();
    }

    /**
     * Binds port 0 so the OS picks a free port, closes the socket to release that port, then
     * starts Moquette on it with anonymous access and no persistence or telemetry. It returns the
     * port for the broker URI.
     */
    private static int startBroker() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("persistence_enabled", "false");
        new Server().startServer(new MemoryConfig(properties));
        return port;
    }

    /** Prints the SDK's MQTT log lines and notes the subscription. */
    private static class MqttLogPrinter implements ILog {
        /**
         * Drops every tag but MqttManager. Among those lines, one that starts with "subscribe : "
         * counts the shared latch down.
         */
        private void print(String tag, String text) {
            if ("MqttManager".equals(tag)) {
                System.out.println("MQTT " + text);
                if (text.startsWith("subscribe : ")) {
                    subscribed.countDown();
                }
            }
        }

        public void d(String tag, String text) { print(tag, text); }

        public void e(String tag, String text) { print(tag, text); }

        public void i(String tag, String text) { print(tag, text); }

        public void v(String tag, String text) { print(tag, text); }

        public void w(String tag, String text) { print(tag, text); }
    }

    /** Prints one job's result as it comes back. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class Printer implements Callback, Callback2, VoiceCloningCallback {
        private final String job;
        // Counted down by whichever success or failure method the SDK calls first; run polls it.
        private final CountDownLatch done = new CountDownLatch(1);

        Printer(String job) {
            this.job = job;
        }

        // Because Callback is used raw, data arrives as Object, and a new Gson turns any payload
        // type into JSON for printing.
        public void onSuccess(Object data) {
            System.out.println(job + ": " + new com.google.gson.Gson().toJson(data));
            done.countDown();
        }

        public void onSuccess() {
            System.out.println(job + ": ok");
            done.countDown();
        }

        // Turns the int error id into text so both failure shapes print through the String
        // overload.
        public void onFailure(int errId, String errMsg) {
            onFailure(String.valueOf(errId), errMsg);
        }

        public void onFailure(String errId, String errMsg) {
            System.out.println(job + ": failed " + errId + " " + errMsg);
            done.countDown();
        }

        // Hands a fresh Printer to the call. In each pass it waits 10 ms on done and, if the latch
        // is still open, idles the main looper so callbacks posted there run. After 1000 passes it
        // returns without error. For example, a result delivered during the first idle ends the
        // loop on the second await.
        static void run(String job, java.util.function.Consumer<Printer> call) throws InterruptedException {
            Printer printer = new Printer(job);
            call.accept(printer);
            for (int i = 0; i < 1000 && !printer.done.await(10, TimeUnit.MILLISECONDS); i++) {
                ShadowLooper.idleMainLooper();
            }
        }
    }
}
