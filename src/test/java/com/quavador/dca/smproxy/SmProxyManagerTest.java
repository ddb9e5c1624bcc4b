/*
 * Tests SmProxyManager against the SMPROXY mock server under the /smarthome-3rdproxy/ prefix. Each
 * appliance command posts to main/index with one fixed query of user, skill, version, product and
 * device ids. Its body header names the command under the DUI.SmartHome.Control namespace. The
 * control helper checks this shared shape and returns the payload, so each test asserts only the
 * command's own field. Replies parse into SmResponse header and payload, errors come from the
 * payload errorCode or the HTTP status, and the midea methods post small JSON bodies or read a
 * token.
 */
package com.quavador.dca.smproxy;

import static com.quavador.dca.TestSdk.SMPROXY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.entity.smproxy.AcMode;
import com.quavador.dca.entity.smproxy.SmPayload;
import com.quavador.dca.entity.smproxy.SmPayloadAttr;
import com.quavador.dca.entity.smproxy.SmResponse;

import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmProxyManagerTest {
    /**
     * Expected encoded query for the command and attribute calls; order matters because it is
     * compared as one string.
     */
    private static final String QUERY = "userId=123&skillId=sk&skillVersion=v1&productId=prod&deviceId=d1";
    private SmProxyManager sp;

    @Before
    public void setUp() throws Exception {
        TestSdk.signIn();
        sp = DcaSdk.getSmProxyManager();
    }

    /** TestSdk.call on SMPROXY under /smarthome-3rdproxy/. */
    private static <T> RecordedRequest call(String json, Result<T> r, Consumer<Result<T>> call, String method, String path)
            throws Exception {
        // Adds the shared root so callers pass only the tail, e.g. main/index.
        return TestSdk.call(SMPROXY, json, r, call, method, "/smarthome-3rdproxy/" + path);
    }

    /** Sends one control command and returns the body's payload after checking the query and header. */
    private static JSONObject control(String name, Consumer<Result<SmResponse<SmPayload>>> command) throws Exception {
        Result<SmResponse<SmPayload>> r = new Result<>();
        // The reply echoes the command name with payloadVersion 1, so the parsed header can be
        // checked against it.
        RecordedRequest req = call("{\"header\":{\"name\":\"" + name + "\",\"payloadVersion\":1},\"payload\":{}}", r, command,
                "POST", "main/index");
        assertTrue(r.ok);
        assertEquals(name, r.data.getHeader().getName());
        assertEquals(1, r.data.getHeader().getPayloadVersion());
        assertNotNull(r.data.getPayload());
        assertEquals(QUERY, req.getRequestUrl().encodedQuery());
        JSONObject body = new JSONObject(req.getBody().readUtf8());
        assertEquals("DUI.SmartHome.Control", body.getJSONObject("header").getString("namespace"));
        assertEquals(name, body.getJSONObject("header").getString("name"));
        JSONObject payload = body.getJSONObject("payload");
        // The device id d1 goes into payload.appliance.applianceId for each command.
        assertEquals("d1", payload.getJSONObject("appliance").getString("applianceId"));
        return payload;
    }

    @Test
    public void applianceControl() throws Exception {
        JSONObject details = new JSONObject("{\"room\":\"hall\"}");
        JSONObject p = control("TurnOn", c -> sp.turnOnDevice("sk", "v1", "prod", "d1", details, c));
        assertEquals("hall", p.getJSONObject("appliance").getJSONObject("additionalApplianceDetails").getString("room"));
        // A null details argument omits additionalApplianceDetails entirely.
        p = control("TurnOff", c -> sp.turnOffDevice("sk", "v1", "prod", "d1", null, c));
        assertFalse(p.getJSONObject("appliance").has("additionalApplianceDetails"));
        p = control("OpenFunction", c -> sp.openFunction("sk", "v1", "prod", "d1", null, "SWING", c));
        assertEquals("SWING", p.getJSONObject("function").getString("functionCode"));
        p = control("CloseFunction", c -> sp.closeFunction("sk", "v1", "prod", "d1", null, "SWING", c));
        assertEquals("SWING", p.getJSONObject("function").getString("functionCode"));
        // Numeric settings are wrapped as objects with a value field, e.g. speedLevel {"value":3}.
        p = control("SetWindSpeed", c -> sp.setWindSpeed("sk", "v1", "prod", "d1", null, 3, c));
        assertEquals(3, p.getJSONObject("speedLevel").getInt("value"));
        p = control("SetTemperature", c -> sp.setTemperature("sk", "v1", "prod", "d1", null, 26, c));
        assertEquals(26, p.getJSONObject("temperature").getInt("value"));
        // AcMode.COOL yields mode value COOL, with deviceType AIR_CONDITION added beside it.
        p = control("SetMode", c -> sp.setAcMode("sk", "v1", "prod", "d1", null, AcMode.COOL, c));
        assertEquals("AIR_CONDITION", p.getJSONObject("mode").getString("deviceType"));
        assertEquals("COOL", p.getJSONObject("mode").getString("value"));

        Result<SmResponse<SmPayload>> refused = new Result<>();
        // An errorCode in the payload becomes the listener's errId, and message becomes msg, even
        // though the reply header is empty.
        call("{\"header\":{},\"payload\":{\"errorCode\":\"E1\",\"message\":\"offline\"}}", refused,
                c -> sp.turnOnDevice("sk", "v1", "prod", "d1", null, c), "POST", "main/index");
        assertEquals("E1", refused.errId);
        assertEquals("offline", refused.msg);
    }

    @Test
    public void controlWithoutBodyGivesHttpStatus() throws Exception {
        // A 404 with an empty body: errId falls back to the status code as the string "404".
        SMPROXY.enqueue(new MockResponse().setResponseCode(404));
        Result<SmResponse<SmPayload>> r = new Result<>();
        sp.turnOffDevice("sk", "v1", "prod", "d1", null, r);
        r.await();
        // Takes the request the call left on SMPROXY.
        TestSdk.take(SMPROXY);
        assertEquals("404", r.errId);
    }

    @Test
    public void applianceAttributes() throws Exception {
        Result<SmResponse<SmPayloadAttr>> r = new Result<>();
        // Same path, but under the Query namespace with name QueryAll. The reply fills typed
        // powerState, temperature, humidity and mode values.
        RecordedRequest req = call("{\"header\":{\"name\":\"QueryAll\"},\"payload\":{\"powerState\":{\"value\":\"ON\"},"
                + "\"temperature\":{\"value\":24},\"humidity\":{\"value\":40},\"mode\":{\"value\":\"COOL\"}}}",
                r, c -> sp.queryDeviceAttr("sk", "v1", "prod", "d1", null, c), "POST", "main/index");
        assertEquals(QUERY, req.getRequestUrl().encodedQuery());
        JSONObject header = new JSONObject(req.getBody().readUtf8()).getJSONObject("header");
        assertEquals("DUI.SmartHome.Query", header.getString("namespace"));
        assertEquals("QueryAll", header.getString("name"));
        assertEquals("ON", r.data.getPayload().getPowerState().getValue());
        assertEquals(24, r.data.getPayload().getTemperature().getValue());
        assertEquals(40, r.data.getPayload().getHumidity().getValue());
        assertEquals("COOL", r.data.getPayload().getMode().getValue());
    }

    @Test
    public void mideaBinding() throws Exception {
        String ok = "{\"code\":0,\"errmsg\":\"ok\"}";
        // The bind body carries the first argument as deviceId, the user id 123, and the second
        // argument as verificationCode.
        RecordedRequest req = call(ok, new Result<>(), c -> sp.mideaDeviceBind("sn1", "app", c), "POST", "api/midea/device/bind");
        assertEquals("{\"deviceId\":\"sn1\",\"userId\":\"123\",\"verificationCode\":\"app\"}", req.getBody().readUtf8());
        // Unbind sends only deviceId and userId. Accept sends userId and the access token.
        req = call(ok, new Result<>(), c -> sp.mideaDeviceUnbind("sn1", c), "POST", "api/midea/device/unbind");
        assertEquals("{\"deviceId\":\"sn1\",\"userId\":\"123\"}", req.getBody().readUtf8());
        Result<Void> accept = new Result<>();
        req = call(ok, accept, c -> sp.mideaUserAccept("at", c), "POST", "api/midea/user/accept");
        assertEquals("{\"userId\":\"123\",\"accessToken\":\"at\"}", req.getBody().readUtf8());
        assertTrue(accept.ok);

        Result<String> token = new Result<>();
        // getMideaToken is a GET on main/token with the command query minus deviceId. The data
        // string becomes the result.
        req = call("{\"code\":0,\"data\":\"T1\"}", token, c -> sp.getMideaToken("sk", "v1", "prod", c), "GET", "main/token");
        assertEquals("userId=123&skillId=sk&skillVersion=v1&productId=prod", req.getRequestUrl().encodedQuery());
        assertEquals("T1", token.data);
        Result<String> refused = new Result<>();
        // code 4 with errmsg fails with that code and message; this reply names the field errmsg,
        // not msg.
        call("{\"code\":4,\"errmsg\":\"no\"}", refused, c -> sp.getMideaToken("sk", "v1", "prod", c), "GET", "main/token");
        assertEquals(4, refused.code);
        assertEquals("no", refused.msg);
    }
}
