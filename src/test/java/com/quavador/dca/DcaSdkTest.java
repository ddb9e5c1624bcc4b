/*
 * Robolectric tests of DcaSdk's global state. One test switches environment and keys through
 * initialize and then restores every static setting. The other signs in, selects a device, and
 * checks both the state request sent to the app server and an MQTT push on the device topic.
 */
package com.quavador.dca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavador.dca.log.Log;
import com.quavador.dca.log.LogTest.Recorder;
import com.quavador.dca.mqtt.MqttConstants;
import com.quavador.dui.account.EnvironmentConfig;
import com.quavador.tts.constant.VoiceCloningContent;
import com.quavador.tts.sdk.VoiceCloningProductInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DcaSdkTest {

    @Test
    public void initializeSwitchesEnvAndKeys() throws Exception {
        TestSdk.init();
        // initialize(env) moves every host: keep them and the shared config, and put all back afterwards.
        Map<Field, Object> saved = new HashMap<>();
        // Only static non-final fields are saved, since those are the ones initialize can reassign
        // and reflection can write back.
        for (Class<?> c : new Class<?>[]{DcaConstants.class, EnvironmentConfig.class, MqttConstants.class, VoiceCloningContent.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    saved.put(f, f.get(null));
                }
            }
        }
        // Built before the switch so it captures the current keys, public key and voice-cloning
        // ids, which initializing with k1 would replace.
        DcaConfig.Builder restore = new DcaConfig.Builder().apiKey(DcaSdk.getAppId()).apiSecret(DcaSdk.getApiSecret())
                .publicKey(DcaSdk.getPubKey()).voiceCloningProductId(VoiceCloningProductInfo.get().getProductId())
                .voiceCloningApiKey(VoiceCloningProductInfo.get().getApiKey());
        try {
            // env 1 selects the dev hosts checked below; apiKey and apiSecret become the dynamic
            // app id and secret until setDeviceAppId overrides them.
            DcaSdk.initialize(RuntimeEnvironment.getApplication(), new DcaConfig.Builder().apiKey("k1").apiSecret("s1").env(1).build());
            assertEquals("http://pdca.dev.duiopen.com:80", DcaConstants.APP_SERVER_BASE_URL);
            assertEquals("https://account.dev.duiopen.com", EnvironmentConfig.accountBaseUrl);
            assertEquals("tcp://mqtt.dev.example:1883", MqttConstants.BROKER_URI);
            assertEquals("k1", DcaSdk.getDynamicAppId());
            assertEquals("s1", DcaSdk.getDynamicSecret());
            DcaSdk.setDeviceAppId("dk", "ds");
            assertEquals("dk", DcaSdk.getDynamicAppId());
            assertEquals("ds", DcaSdk.getDynamicSecret());
            assertEquals("cn.valritor.familyTo", DcaSdk.getChannel());
            DcaSdk.setChannel("shop");
            assertEquals("shop", DcaSdk.getChannel());
        } finally {
            // Clears the overrides first, then writes back every saved field, then re-initializes
            // with the original keys so later tests start from the initial setup.
            DcaSdk.setDeviceAppId("", "");
            DcaSdk.setChannel("");
            for (Map.Entry<Field, Object> e : saved.entrySet()) {
                e.getKey().set(null, e.getValue());
            }
            DcaSdk.initialize(RuntimeEnvironment.getApplication(), restore.build());
        }
    }

    @Test
    public void setCurrentDeviceIdSubscribesAndFetchesState() throws Exception {
        TestSdk.signIn();
        // A separate client on the local test broker plays the device side.
        MqttClient publisher = new MqttClient("tcp://127.0.0.1:" + TestSdk.brokerPort, "pub-" + System.nanoTime(), new MemoryPersistence());
        publisher.connect();
        // Retained, so it reaches the SDK whenever its subscription lands.
        publisher.publish("app_d1", "hello".getBytes(), 1, true);
        Recorder log = new Recorder("MqttManager");
        Log.setLogImpl(log);
        try {
            // The reply is set up before setCurrentDeviceId so that the device-state request the
            // call triggers gets an answer.
            TestSdk.reply(TestSdk.APP, "{\"errcode\":0,\"errmsg\":\"ok\"}");
            DcaSdk.setCurrentDeviceId("d1");
            // The request must be the device-state query for d1 with user_id 123.
            HttpUrl url = TestSdk.take(TestSdk.APP).getRequestUrl();
            assertEquals("/mobile-app/api/device/box/deviceState", url.encodedPath());
            assertEquals("d1", url.queryParameter("device_id"));
            assertEquals("123", url.queryParameter("user_id"));
            String pushed = "i messageArrived topic : app_d1 message : hello";
            // Polls the recorded MqttManager log every 20 ms for up to 10 seconds, since the push
            // arrives asynchronously.
            for (long end = System.currentTimeMillis() + 10000; !log.lines.contains(pushed); Thread.sleep(20)) {
                assertTrue("no push on app_d1: " + log.lines, System.currentTimeMillis() < end);
            }
        } finally {
            Log.setLogImpl(null);
            // Publishing an empty retained payload clears the retained message on the broker, so
            // app_d1 doesn't replay hello to later subscribers.
            publisher.publish("app_d1", new byte[0], 1, true);
            publisher.disconnect();
            publisher.close();
        }
    }
}
