package com.quavador.dca.device;

import static com.quavador.dca.TestSdk.API;
import static com.quavador.dca.TestSdk.APP;
import static com.quavador.dca.TestSdk.call;
import static com.quavador.dca.TestSdk.data;
import static com.quavador.dca.TestSdk.has;
import static com.quavador.dca.TestSdk.multipart;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaIdentity;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.contacts.ChatCreateRequest;
import com.quavador.dca.entity.contacts.ChatGroupMsgResult;
import com.quavador.dca.entity.contacts.ChatItem;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.device.AlarmDateBean;
import com.quavador.dca.entity.device.AvRecordBean;
import com.quavador.dca.entity.device.ChatMessageDataResult;
import com.quavador.dca.entity.device.DcaAuthCodeResult;
import com.quavador.dca.entity.device.DeviceBasicInfo;
import com.quavador.dca.entity.device.DeviceNetState;
import com.quavador.dca.entity.device.DeviceStatus;
import com.quavador.dca.entity.device.DeviceTypeBean;
import com.quavador.dca.entity.device.QuickCreateRequest;
import com.quavador.dca.entity.device.QuickCreateRequestV2;
import com.quavador.dca.entity.device.QuickListResult;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.dca.entity.device.ScheduleDateBean;
import com.quavador.dca.entity.device.StandardDeviceTypeBean;
import com.quavador.dca.entity.device.UnreadCount;
import com.quavador.dca.entity.device.config.SceneConfig;
import com.quavador.dca.entity.device.config.SceneConfigResponse;
import com.quavador.dca.entity.device.config.ShowDeviceConfig;
import com.quavador.dca.entity.device.config.ShowDeviceConfigResponse;
import com.quavador.dca.entity.others.Advertisement;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    /**
     * Prefix of app-server endpoints; the app helper prepends it, so tests name only the tail.
     */
    private static final String P = "/mobile-app/api/";
    /**
     * Minimal app-server success with no data field, for calls whose callback carries nothing.
     */
    private static final String OK = "{\"errcode\":0,\"errmsg\":\"ok\"}";
    private DeviceManager dm;

    @Before
    public void setUp() throws Exception {
        // Every test starts with token "tok", user id 123 and remember token "rmem" stored.
        TestSdk.signIn();
        // selectDevice takes the state request it causes on APP, so tests begin with empty queues
        // and dev1 as the device that calls without a device argument use.
        TestSdk.selectDevice("dev1");
        dm = DcaSdk.getDeviceManager();
    }

    /** TestSdk.call on the app server, under /mobile-app/api/. */
    private static <T> RecordedRequest app(String json, Result<T> r, Consumer<Result<T>> c, String method, String path)
            throws Exception {
        // Shorthand for TestSdk.call on APP with P prepended to the path.
        return call(APP, json, r, c, method, P + path);
    }

    /**
     * A temp file with known content lets multipart checks find "AMRDATA" in the body; it is
     * deleted when the JVM exits.
     */
    private static File file() throws Exception {
        File file = File.createTempFile("voice", ".amr");
        file.deleteOnExit();
        Files.write(file.toPath(), "AMRDATA".getBytes());
        return file;
    }

    @Test
    public void boundDevices() throws Exception {
        Result<List<DeviceBean>> list = new Result<>();
        // Of the three entries, only the first survives: it is the only one whose deviceInfo
        // carries productId and roomId. The second has an empty deviceInfo and the third has no
        // device fields, and both are dropped.
        RecordedRequest req = call(API, "{\"errId\":0,\"errMsg\":\"\",\"result\":{\"devices\":["
                + "{\"deviceName\":\"n1\",\"deviceType\":\"t\",\"deviceAlias\":\"Kitchen\",\"deviceInfo\":{\"productId\":\"p1\",\"roomId\":\"r1\"}},"
                + "{\"deviceName\":\"n2\",\"deviceType\":\"t\",\"deviceAlias\":\"b\",\"deviceInfo\":{}},{\"other\":1}]}}",
                list, dm::queryDevices, "GET", "/dcas/v1/boundDevices");
        has(req, "userId", "123");
        // The Authorization header is the bare stored token, with no scheme prefix.
        assertEquals("tok", req.getHeader("Authorization"));
        assertEquals(1, list.data.size());
        DeviceBean bound = list.data.get(0);
        // productId and roomId are lifted from the nested deviceInfo onto the bean.
        assertEquals("n1 Kitchen p1 r1", bound.getDeviceName() + " " + bound.getDeviceAlias() + " "
                + bound.getProductId() + " " + bound.getRoomId());

        // The expected body merges the bean's deviceInfo string with the constructor's productId
        // and the standard type's appId, and the type's image is sent under the name imageUrl.
        DeviceBean bean = new DeviceBean("t", "n1", "Kitchen", "p1");
        bean.setDeviceInfo("{\"mac\":\"m1\"}");
        bean.setStandardDeviceTypeBean(new Gson().fromJson("{\"appId\":\"a1\",\"image\":\"i.png\"}",
                StandardDeviceTypeBean.class));
        String body = "{\"deviceType\":\"t\",\"deviceName\":\"n1\",\"deviceAlias\":\"Kitchen\",\"deviceInfo\":"
                + "{\"mac\":\"m1\",\"productId\":\"p1\",\"appId\":\"a1\",\"imageUrl\":\"i.png\"}}";
        Result<Void> bind = new Result<>();
        // The Callback2 overload adds force=1 and reports plain success from errId 0.
        req = call(API, "{\"errId\":0,\"errMsg\":\"\"}", bind, c -> dm.bindDevice(bean, (Callback2) c), "POST",
                "/dcas/v1/deviceBinding");
        has(req, "userId", "123", "force", "1");
        assertEquals(body, req.getBody().readUtf8());
        assertTrue(bind.ok);

        Result<Void> plain = new Result<>();
        // The DcaListener overload sends no force value and hands back the raw HTTP status (200)
        // and body through onResult, unparsed.
        req = call(API, "{\"errId\":0}", plain, c -> dm.bindDevice(bean, (DcaListener) c), "POST", "/dcas/v1/deviceBinding");
        has(req, "force", null);
        assertEquals(body, req.getBody().readUtf8());
        assertEquals(200, plain.code);
        assertEquals("{\"errId\":0}", plain.body);
        Result<Void> force = new Result<>();
        // forceBindDevice also sends force=1 and uses onResult, so even the errId 12 reply arrives
        // as a body rather than as a failure.
        req = call(API, "{\"errId\":12,\"errMsg\":\"bound elsewhere\"}", force, c -> dm.forceBindDevice(bean, c), "POST",
                "/dcas/v1/deviceBinding");
        has(req, "force", "1");
        assertEquals("{\"errId\":12,\"errMsg\":\"bound elsewhere\"}", force.body);

        // Unbinding by name sends both userId and that deviceName.
        req = call(API, "{\"errId\":0}", new Result<>(), c -> dm.unbindDevice("n2", c), "DELETE", "/dcas/v1/deviceBinding");
        has(req, "userId", "123", "deviceName", "n2");
        Result<Void> unbind = new Result<>();
        // The callback-only overload unbinds the current device dev1, and errId 7 becomes
        // onFailure(7, "not bound").
        req = call(API, "{\"errId\":7,\"errMsg\":\"not bound\"}", unbind, dm::unbindDevice, "DELETE", "/dcas/v1/deviceBinding");
        has(req, "deviceName", "dev1");
        assertEquals(7, unbind.code);
        assertEquals("not bound", unbind.msg);
        assertEquals("tok", req.getHeader("Authorization"));
    }

    @Test
    public void bindingFailuresReachTheMainThreadWithTheirCodes() throws Exception {
        DeviceBean bean = new DeviceBean("t", "n1", "Kitchen", "p1");
        // A string errId such as "busy" yields code -1, with errMsg kept as the message, for both
        // binding and the bound-device query.
        TestSdk.fail(API, "{\"errId\":\"busy\",\"errMsg\":\"later\"}", c -> dm.bindDevice(bean, (Callback2) c), -1, "later");
        TestSdk.fail(API, "{\"errId\":\"busy\",\"errMsg\":\"later\"}", c -> dm.queryDevices(c), -1, "later");

        Result<Void> offline = new Result<>();
        boolean[] onMain = new boolean[1];
        // The wrapper receives a network failure raised on another thread; the inner callback
        // records whether it ran on the main looper before passing the failure on.
        DcaListener listener = new DcaIdentity.MainThreadResultListener(new Callback2() {
            public void onSuccess() {
            }

            public void onFailure(int code, String msg) {
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                offline.onFailure(code, msg);
            }
        });
        // onFailure(IOException) is raised off the main thread, and the exception's message
        // "offline" is what reaches the wrapped callback.
        Thread network = new Thread(() -> listener.onFailure(new IOException("offline")));
        network.start();
        network.join();
        // await idles the main looper, which runs the callback the wrapper posted; onMain then
        // proves where it ran.
        assertEquals("offline", offline.await().msg);
        assertTrue(onMain[0]);
    }

    @Test
    public void boundDevicesReportHttpErrorsWithTheBody() throws Exception {
        // A raw 503 is queued without the JSON helper. The failure carries the HTTP status as its
        // code and the error body as its message.
        API.enqueue(new MockResponse().setResponseCode(503).setBody("{\"msg\":\"busy\"}"));
        Result<List<DeviceBean>> r = new Result<>();
        dm.queryDevices(r);
        r.await();
        TestSdk.take(API);
        assertEquals(503, r.code);
        assertEquals("{\"msg\":\"busy\"}", r.msg);
    }

    @Test
    public void authorisation() throws Exception {
        Result<DcaAuthCodeResult> code = new Result<>();
        // The auth-code request sends the user id both as user_id and as open_id.
        RecordedRequest req = app(data("{\"code\":\"ac1\"}"), code, c -> dm.getDcaAuthCode("client1", "verifier1", c),
                "POST", "dca/authCode");
        has(req, "user_id", "123", "open_id", "123");
        // The challenge is recomputed in PKCE S256 form: SHA-256 over the ASCII verifier, then
        // base64url without padding. The body carries the client id, the fixed scope "all" and
        // this challenge, not the verifier itself.
        String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(
                MessageDigest.getInstance("SHA-256").digest("verifier1".getBytes(StandardCharsets.US_ASCII)));
        assertEquals("{\"client_id\":\"client1\",\"scope\":\"all\",\"code_challenge\":\"" + challenge + "\"}",
                req.getBody().readUtf8());
        assertEquals("ac1", code.data.getCode());

        Result<Void> auth = new Result<>();
        // With true, the body adds the stored access token "tok" and remember token "rmem" as
        // refreshToken; the false call below sends only user id, code and verifier.
        req = app(OK, auth, c -> dm.deviceAuth(true, "ac1", "verifier1", c), "POST", "dca/deviceAuth");
        has(req, "device_id", "dev1", "user_id", "123");
        assertEquals("{\"userId\":\"123\",\"authCode\":\"ac1\",\"codeVerifier\":\"verifier1\",\"accessToken\":\"tok\","
                + "\"refreshToken\":\"rmem\"}", req.getBody().readUtf8());
        assertTrue(auth.ok);
        req = app(OK, new Result<>(), c -> dm.deviceAuth(false, "ac1", "verifier1", c), "POST", "dca/deviceAuth");
        assertEquals("{\"userId\":\"123\",\"authCode\":\"ac1\",\"codeVerifier\":\"verifier1\"}", req.getBody().readUtf8());
    }

    @Test
    public void infoAndStatus() throws Exception {
        Result<DeviceStatus> status = new Result<>();
        // The overload without a device id queries dev1, and the next call's explicit "dev9"
        // replaces it; errcode 3 there becomes a failure.
        has(app(data("{\"online\":true,\"volume\":40}"), status, dm::getDeviceStatus, "GET", "device/status/get"),
                "device_id", "dev1");
        assertTrue(status.data.isOnline());
        assertEquals(40, status.data.getVolume());
        Result<DeviceStatus> named = new Result<>();
        has(app("{\"errcode\":3,\"errmsg\":\"offline\"}", named, c -> dm.getDeviceStatus("dev9", c), "GET",
                "device/status/get"), "device_id", "dev9");
        assertEquals(3, named.code);
        assertEquals("offline", named.msg);

        Result<DeviceBasicInfo> info = new Result<>();
        has(app(data("{\"deviceName\":\"Kitchen\",\"version\":\"1.2\"}"), info, dm::getDeviceBasicInfo, "GET",
                "device/basicInfo"), "device_id", "dev1");
        assertEquals("Kitchen", info.data.getDeviceName());
        Result<Void> state = new Result<>();
        // The device-state call has no data to decode, so errcode 0 alone yields success.
        has(app(OK, state, dm::getDeviceState, "GET", "device/box/deviceState"), "device_id", "dev1", "user_id", "123");
        assertTrue(state.ok);
        Result<DeviceNetState> net = new Result<>();
        // The network query is keyed by the uid argument, not by the current device.
        has(app(data("{\"online\":true,\"ssid\":\"home\"}"), net, c -> dm.getDeviceNetWork("uid1", c), "GET",
                "device/network/v2"), "uid", "uid1");
        assertEquals("home", net.data.getSsid());
        Result<List<DeviceTypeBean>> types = new Result<>();
        has(app(data("[{\"type\":\"speaker\",\"devices\":[{\"name\":\"S1\",\"appId\":\"a1\",\"image\":\"i.png\"}]}]"),
                types, dm::getDeviceTypeList, "GET", "app/account/device/list"), "user_id", "123");
        assertEquals("a1", types.data.get(0).getDevices().get(0).getAppId());
    }

    @Test
    public void switches() throws Exception {
        Result<Void> bt = new Result<>();
        // The Bluetooth flag is sent as "model" in the body, while the device goes in the query.
        RecordedRequest req = app(OK, bt, c -> dm.setBluetoothState(true, c), "POST", "device/openBluetooth");
        has(req, "device_id", "dev1");
        assertEquals("{\"model\":true}", req.getBody().readUtf8());
        assertTrue(bt.ok);
        Result<Void> wake = new Result<>();
        // The wake-up flag becomes state 1 or 0; errcode 9 still returns the request, so its body
        // can be checked alongside the failure.
        req = app("{\"errcode\":9,\"errmsg\":\"unsupported\"}", wake, c -> dm.setNearWakeupState(true, c), "POST",
                "device/openWakeUp");
        assertEquals("{\"state\":1}", req.getBody().readUtf8());
        assertEquals(9, wake.code);
        req = app(OK, new Result<>(), c -> dm.setNearWakeupState(false, c), "POST", "device/openWakeUp");
        assertEquals("{\"state\":0}", req.getBody().readUtf8());
    }

    @Test
    public void configs() throws Exception {
        SceneConfig scene = new SceneConfig();
        scene.setSceneId("s1");
        Result<Void> save = new Result<>();
        // Both config kinds post to config/save and differ only in the key query value; the body
        // is the config object alone.
        RecordedRequest req = app(OK, save, c -> dm.saveSceneConfig("dev1", scene, c), "POST", "config/save");
        has(req, "device_id", "dev1", "user_id", "123", "key", "sceneConfig");
        assertEquals("{\"sceneId\":\"s1\"}", req.getBody().readUtf8());
        assertTrue(save.ok);
        ShowDeviceConfig show = new ShowDeviceConfig();
        show.setShowCurRoomDevice(true);
        req = app(OK, new Result<>(), c -> dm.saveShowDeviceConfig("dev1", show, c), "POST", "config/save");
        has(req, "key", "showDeviceConfig");
        assertEquals("{\"showCurRoomDevice\":true}", req.getBody().readUtf8());

        Result<SceneConfigResponse> sceneGot = new Result<>();
        // The get reply nests the config under a property named like the key, and the response
        // bean exposes that nested object.
        has(app(data("{\"sceneConfig\":{\"sceneId\":\"s2\",\"sceneName\":\"Story\"}}"), sceneGot,
                c -> dm.getSceneConfig("dev1", c), "GET", "config/get"), "device_id", "dev1", "key", "sceneConfig");
        assertEquals("Story", sceneGot.data.getSceneConfig().getSceneName());
        Result<ShowDeviceConfigResponse> showGot = new Result<>();
        has(app(data("{\"showDeviceConfig\":{\"showCurRoomDevice\":true}}"), showGot,
                c -> dm.getShowDeviceConfig("dev1", c), "GET", "config/get"), "key", "showDeviceConfig");
        assertTrue(showGot.data.getShowDeviceConfig().isShowCurRoomDevice());
    }

    @Test
    public void quickInstructions() throws Exception {
        // The instruction host stays as written; this client sends only that host to the stand-in.
        OkHttpClient client = DcaSdk.getHttpClient().newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().equals("m.dcas.example")) {
                url = url.newBuilder().scheme("http").host("127.0.0.1").port(API.getPort()).build();
            }
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        DeviceManager quick = new DeviceManagerImpl(new Retrofit.Builder().client(client)
                .baseUrl(DcaConstants.APP_SERVER_BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(DeviceApiService.class));
        String v1 = "/dcas/v1/instruction";
        String v2 = "/dcas/v2/instruction";
        String added = "{\"errId\":0,\"errMsg\":\"\",\"result\":{\"instructionId\":\"i1\"}}";
        String ok = "{\"errId\":0,\"errMsg\":\"\"}";

        Result<AddQuickResult> add = new Result<>();
        // The v1 request holds one trigger and v2 a list; the bodies use "trigger" and "triggers"
        // respectively.
        QuickCreateRequest one = new QuickCreateRequest("good night", asList("lights off"));
        RecordedRequest req = call(API, added, add, c -> quick.addInstruction("p1", one, c), "POST", v1);
        has(req, "userId", "123", "productId", "p1");
        assertEquals("tok", req.getHeader("Authorization"));
        assertEquals("{\"trigger\":\"good night\",\"actions\":[\"lights off\"]}", req.getBody().readUtf8());
        assertEquals("i1", add.data.getInstructionId());
        Result<AddQuickResult> add2 = new Result<>();
        QuickCreateRequestV2 two = new QuickCreateRequestV2(asList("bye", "night"), asList("lights off"));
        req = call(API, added, add2, c -> quick.addInstructionV2("p1", two, c), "POST", v2);
        assertEquals("{\"triggers\":[\"bye\",\"night\"],\"actions\":[\"lights off\"]}", req.getBody().readUtf8());
        assertEquals("i1", add2.data.getInstructionId());

        Result<Void> update = new Result<>();
        // Updates are PUTs that add instructionId and productId to the userId query.
        req = call(API, ok, update, c -> quick.updateInstruction("i1", "p1", one, c), "PUT", v1);
        has(req, "userId", "123", "instructionId", "i1", "productId", "p1");
        assertTrue(update.ok);
        has(call(API, ok, new Result<>(), c -> quick.updateInstructionV2("i1", "p1", two, c), "PUT", v2),
                "instructionId", "i1", "productId", "p1");
        has(call(API, ok, new Result<>(), c -> quick.deleteInstruction("i1", "p1", c), "DELETE", v1),
                "instructionId", "i1", "productId", "p1");
        Result<Void> del = new Result<>();
        // errId 5 on a v2 delete arrives as onFailure(5, "no such").
        has(call(API, "{\"errId\":5,\"errMsg\":\"no such\"}", del, c -> quick.deleteInstructionV2("i2", "p1", c),
                "DELETE", v2), "instructionId", "i2", "productId", "p1");
        assertEquals(5, del.code);
        assertEquals("no such", del.msg);

        Result<List<QuickListResult>> list = new Result<>();
        // The result array is decoded straight into the list, with no wrapper object.
        has(call(API, "{\"errId\":0,\"result\":[{\"instructionId\":\"i1\",\"trigger\":\"good night\",\"actions\":[\"x\"]}]}",
                list, c -> quick.getInstruction("p1", c), "GET", v1), "userId", "123", "productId", "p1");
        assertEquals("good night", list.data.get(0).getTrigger());
        Result<List<QuickListResultV2>> list2 = new Result<>();
        call(API, "{\"errId\":0,\"result\":[{\"instructionId\":\"i3\",\"triggers\":[\"bye\"]}]}", list2,
                c -> quick.getInstructionV2("p1", c), "GET", v2);
        assertEquals("i3", list2.data.get(0).getInstructionId());
    }

    @Test
    public void alarmsAndSchedules() throws Exception {
        AlarmDateBean alarm = new AlarmDateBean();
        alarm.setTime("07:00");
        alarm.setRepeat("daily");
        alarm.setEvent("wake up");
        // The body starts with a fixed object value that marks the entry as an alarm; schedules
        // use another value on the same remind endpoints.
        RecordedRequest req = app(OK, new Result<>(), c -> dm.addAlarm(alarm, c), "POST", "dui_remind/save");
        has(req, "device_id", "dev1", "user_id", "123");
        assertEquals("{\"object\":\"闹钟\",\"time\":\"07:00\",\"repeat\":\"daily\",\"event\":\"wake up\"}",
                req.getBody().readUtf8());
        Result<List<AlarmDateBean>> alarms = new Result<>();
        // The list query filters by that same object value, and remindId is decoded as an int.
        has(app(data("[{\"remindId\":7,\"time\":\"07:00\"}]"), alarms, dm::getAlarmList, "GET", "dui_remind/list"),
                "device_id", "dev1", "object", "闹钟");
        assertEquals(7, alarms.data.get(0).getRemindId());
        Result<Void> del = new Result<>();
        // Deletion posts a bare JSON array of remind ids, here 7 and 8.
        req = app(OK, del, c -> dm.delAlarm(asList(7, 8), c), "POST", "dui_remind/del");
        has(req, "device_id", "dev1", "user_id", "123");
        assertEquals("[7,8]", req.getBody().readUtf8());
        assertTrue(del.ok);

        ScheduleDateBean schedule = new ScheduleDateBean();
        schedule.setDate("2024-05-01");
        schedule.setEvent("dentist");
        // A schedule body carries its own object value and a date in place of time and repeat.
        req = app(OK, new Result<>(), c -> dm.addSchedule(schedule, c), "POST", "dui_remind/save");
        assertEquals("{\"object\":\"日程\",\"date\":\"2024-05-01\",\"event\":\"dentist\"}", req.getBody().readUtf8());
        Result<List<ScheduleDateBean>> schedules = new Result<>();
        has(app(data("[{\"remindId\":9,\"event\":\"dentist\"}]"), schedules, dm::getScheduleList, "GET",
                "dui_remind/list"), "object", "日程");
        assertEquals(9, schedules.data.get(0).getRemindId());
        req = app(OK, new Result<>(), c -> dm.delSchedule(asList(9), c), "POST", "dui_remind/del");
        assertEquals("[9]", req.getBody().readUtf8());
    }

    @Test
    public void voiceMessages() throws Exception {
        File file = file();
        Result<Void> sent = new Result<>();
        // The voice file goes as the multipart part "file", with user and device in the query.
        RecordedRequest req = app(OK, sent, c -> dm.sendVoiceMessage(file, c), "POST", "device/message/save");
        has(req, "user_id", "123", "device_id", "dev1");
        multipart(req, file, "AMRDATA");
        assertTrue(sent.ok);
        Result<ChatMessageDataResult> page = new Result<>();
        // Page and count are sent as query strings, here "2" and "10".
        has(app(data("{\"total\":1,\"list\":[{\"chatId\":\"c1\",\"url\":\"u1\"}]}"), page,
                c -> dm.getVoiceMessage(2, 10, c), "GET", "device/message/list"), "device_id", "dev1", "page", "2", "count", "10");
        assertEquals("c1", page.data.getList().get(0).getChatId());
        has(app(OK, new Result<>(), c -> dm.readVoiceMessage("c1", c), "GET", "device/message/read"),
                "device_id", "dev1", "chat_id", "c1");
        Result<UnreadCount> unread = new Result<>();
        // The reply has no deviceId, yet the decoded count reports dev1, so the manager fills in
        // the queried device.
        has(app(data("{\"count\":3}"), unread, c -> dm.getUnReadMessageCount("acc1", c), "GET", "device/unread/count"),
                "user_id", "123", "device_id", "dev1", "acc_id", "acc1");
        assertEquals(3, unread.data.getCount());
        assertEquals("dev1", unread.data.getDeviceId());
    }

    @Test
    public void groupChat() throws Exception {
        ChatCreateRequest create = new ChatCreateRequest("Family", asList("a1", "a2"));
        Result<ChatItem> made = new Result<>();
        RecordedRequest req = app(data("{\"chatId\":9,\"name\":\"Family\"}"), made, c -> dm.createGroupChat(create, c),
                "POST", "family/chat/create");
        has(req, "user_id", "123");
        assertEquals("{\"name\":\"Family\",\"members\":[\"a1\",\"a2\"]}", req.getBody().readUtf8());
        assertEquals(9, made.data.getChatId());
        // 4001 hands the reply's data, as JSON, for the message.
        Result<ChatItem> exists = new Result<>();
        app("{\"errcode\":4001,\"errmsg\":\"exists\",\"data\":{\"chatId\":9,\"name\":\"Family\"}}", exists,
                c -> dm.createGroupChat(create, c), "POST", "family/chat/create");
        assertEquals(4001, exists.code);
        assertEquals("{\"chatId\":9,\"name\":\"Family\"}", exists.msg);

        Result<List<ChatItem>> chats = new Result<>();
        has(app(data("[{\"chatId\":9}]"), chats, dm::getGroupChats, "GET", "family/chat/list"), "user_id", "123");
        assertEquals(9, chats.data.get(0).getChatId());
        Result<ChatGroupMsgResult> msgs = new Result<>();
        // The numeric chat id, page and count reach the query as "9", "1" and "20".
        has(app(data("{\"total\":1,\"list\":[{\"recordId\":55,\"accId\":\"a1\"}]}"), msgs,
                c -> dm.getGroupChatMessage(9, 1, 20, c), "GET", "family/chat/group/message"),
                "chat_id", "9", "page", "1", "count", "20");
        assertEquals(55, msgs.data.getList().get(0).getRecordId());
        Result<Void> read = new Result<>();
        // Marking read is a GET with chat and record ids; errcode 2 becomes a failure.
        has(app("{\"errcode\":2,\"errmsg\":\"gone\"}", read, c -> dm.setGroupChatMsgRead(9, 55, c), "GET",
                "family/chat/group/read"), "chat_id", "9", "record_id", "55");
        assertEquals(2, read.code);
        File file = file();
        Result<Void> sent = new Result<>();
        // A group message is a multipart upload keyed by chat_id and the user id.
        req = app(OK, sent, c -> dm.sendGroupChatMessage(9, file, c), "POST", "family/chat/send");
        has(req, "chat_id", "9", "user_id", "123");
        multipart(req, file, "AMRDATA");
        assertTrue(sent.ok);
    }

    @Test
    public void callRecords() throws Exception {
        AvRecordBean record = new AvRecordBean();
        record.setAccId("a1");
        record.setCallType(1);
        record.setDuration(30);
        // startTime appears as 0 though it was never set, so unset numeric fields are still
        // written at their default.
        RecordedRequest req = app(OK, new Result<>(), c -> dm.addAvRecord(record, c), "POST", "im/call");
        has(req, "device_id", "dev1", "user_id", "123");
        assertEquals("{\"accId\":\"a1\",\"callType\":1,\"startTime\":0,\"duration\":30}", req.getBody().readUtf8());
        Result<List<AvRecordBean>> list = new Result<>();
        has(app(data("[{\"accId\":\"a1\",\"duration\":30}]"), list, c -> dm.queryAvRecord("a1", c), "GET", "im/list"),
                "device_id", "dev1", "acc_id", "a1");
        assertEquals(30, list.data.get(0).getDuration());
    }

    @Test
    public void shortUrls() throws Exception {
        Result<Object> made = new Result<>();
        // The long URL goes in the query and is decoded back unchanged; the reply's data is a bare
        // JSON string delivered as the data object.
        has(app(data("\"k1\""), made, c -> dm.generateShortUrl("https://x.example/a?b=1", c), "POST",
                "short-url/generate"), "url", "https://x.example/a?b=1");
        assertEquals("k1", made.data);
        Result<Object> back = new Result<>();
        has(app(data("\"https://x.example/a\""), back, c -> dm.retrieveUrl("k1", c), "GET", "short-url/retrieve"),
                "key", "k1");
        assertEquals("https://x.example/a", back.data);
    }

    @Test
    public void advertisement() throws Exception {
        Result<Advertisement> ad = new Result<>();
        // The advertisement call uses the app/account path with the SDK's app id.
        has(app(data("{\"imageUrl\":\"i.png\",\"linkUrl\":\"l\"}"), ad, dm::getAdvertisement, "GET",
                "app/account/advertisement"), "app_id", DcaSdk.getAppId());
        assertEquals("i.png", ad.data.getImageUrl());
    }

    @Test
    public void deviceCallsNeedACurrentDevice() throws Exception {
        // Without a current device, these calls return null and report a failure before returning,
        // with no request sent. The code differs by method: -4 for the voice message and the
        // unbind, -3 for the basic info.
        DcaSdk.setCurrentDeviceId(null);
        Result<Void> voice = new Result<>();
        assertNull(dm.sendVoiceMessage(new File("x"), voice));
        assertEquals(-4, voice.code);
        Result<DeviceBasicInfo> info = new Result<>();
        assertNull(dm.getDeviceBasicInfo(info));
        assertEquals(-3, info.code);
        Result<Void> unbind = new Result<>();
        assertNull(dm.unbindDevice(unbind));
        assertEquals(-4, unbind.code);
    }

    @Test
    public void unreadableReplyFailsWithMinusOne() throws Exception {
        Result<DeviceStatus> r = new Result<>();
        // A body that is not JSON still completes the request, but the callback fails with code
        // -1.
        app("not json", r, dm::getDeviceStatus, "GET", "device/status/get");
        assertFalse(r.ok);
        assertEquals(-1, r.code);
    }
}
