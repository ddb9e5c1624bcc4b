/*
 * Drives SmartHomeManager requests against the API mock server and checks their wire form: HTTP
 * method, path, exact encoded query, headers and JSON body. Most calls use a raw reply, which must
 * reach the listener unchanged with status 200. Typed calls instead check the parsed lists and
 * objects and how error codes and messages surface. Coverage runs through account linking and
 * tokens, appliance lists, alias, position and group updates, a rejected empty sync request, and
 * the skill catalogue.
 */
package com.quavador.dca.smartHome;

import static com.quavador.dca.TestSdk.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.smartHome.bean.ApplianceAliasSyncRequest;
import com.quavador.dca.smartHome.bean.AppliancePosResult;
import com.quavador.dca.smartHome.bean.BatchPosRequest;
import com.quavador.dca.smartHome.bean.BindStatus;
import com.quavador.dca.smartHome.bean.SkillRequest;
import com.quavador.dca.smartHome.bean.SmartHomeSkillDetail;
import com.quavador.dca.smartHome.bean.SmartHomeTokenRequest;
import com.quavador.dca.smartHome.bean.SupportDeviceResult;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartHomeManagerTest {
    /**
     * Generic reply with both code and errId set to 0 and an empty result object, used where only
     * the request shape matters.
     */
    private static final String RAW = "{\"code\":0,\"errId\":0,\"result\":{}}";
    private SmartHomeManager sh;

    @Before
    public void setUp() throws Exception {
        TestSdk.signIn();
        sh = DcaSdk.getSmartHomeManager();
    }

    /** TestSdk.call on API, also checking the query; a raw reply reaches the listener as it is. */
    private static <T> RecordedRequest call(String json, Result<T> r, Consumer<Result<T>> call, String method, String path,
                                            String query) throws Exception {
        // Queues json, runs the call with r, and returns the recorded request after checking
        // method and path.
        RecordedRequest req = TestSdk.call(API, json, r, call, method, path);
        // The query is compared as one encoded string, so each expected value also fixes parameter
        // order.
        assertEquals(query, req.getRequestUrl().encodedQuery());
        // Checked only when the listener received raw text; it must then be the reply unchanged,
        // with HTTP code 200.
        if (r.body != null) {
            assertEquals(200, r.code);
            assertEquals(json, r.body);
        }
        return req;
    }

    @Test
    public void accountLinking() throws Exception {
        // bindSmartHomeAccount takes a full URL and keeps its own query s=1. The user, skill
        // version, token and product are sent as headers instead of query parameters.
        RecordedRequest req = call(RAW, new Result<>(), c -> sh.bindSmartHomeAccount(API.url("/link?s=1").toString(), "prod", "v1", c),
                "GET", "/link", "s=1");
        assertEquals("123", req.getHeader("X-Quavador-Userid"));
        assertEquals("v1", req.getHeader("X-Quavador-SkillVer"));
        assertEquals("tok", req.getHeader("Authorization"));
        assertEquals("prod", req.getHeader("X-Quavador-Productid"));

        SmartHomeTokenRequest token = new SmartHomeTokenRequest();
        token.setSkillId("sk");
        token.setSkillVersion("v1");
        token.setProductId("prod");
        token.setSmartHomeAccessToken("at");
        token.setSmartHomeRefreshToken("rt");
        token.setAccessTokenExpiresIn(3600);
        // Token fields go into the JSON body under access_token, refresh_token and expires_in. The
        // ids go in the query.
        req = call(RAW, new Result<>(), c -> sh.updateSmartHomeTokenInfo(token, c), "POST", "/account-link/v1/setAccessToken",
                "userId=123&skillId=sk&skillVersion=v1&productId=prod");
        assertEquals("{\"access_token\":\"at\",\"refresh_token\":\"rt\",\"expires_in\":3600}", req.getBody().readUtf8());

        // Unbind uses DELETE and sends no skill version, unlike the status query that follows.
        call(RAW, new Result<>(), c -> sh.unbindSmartHomeAccount("sk", "prod", c), "DELETE", "/dcas/v1/account",
                "userId=123&skillId=sk&productId=prod");
        req = call(RAW, new Result<>(), c -> sh.querySmartHomeAccountStatus("sk", "v1", "prod", c), "GET",
                "/dcas/v1/accountLinkStatus", "userId=123&skillId=sk&skillVersion=v1&productId=prod");
        assertEquals("tok", req.getHeader("Authorization"));

        List<SkillRequest> skills = Collections.singletonList(new SkillRequest("sk", "v1"));
        Result<List<BindStatus>> batch = new Result<>();
        // The second status entry is an empty object but is still kept, so the list size is 2.
        req = call("{\"errId\":0,\"result\":[{\"skillId\":\"sk\",\"status\":1},{}]}", batch,
                c -> sh.batchQuerySmartHomeAccountStatus("prod", skills, c), "POST", "/dcas/v1/batchAccountLinkStatus",
                "userId=123&productId=prod");
        assertEquals("[{\"skillId\":\"sk\",\"skillVersion\":\"v1\"}]", req.getBody().readUtf8());
        assertEquals(2, batch.data.size());
        assertEquals("sk", batch.data.get(0).getSkillId());
        assertEquals(1, batch.data.get(0).getStatus());
        Result<List<BindStatus>> failed = new Result<>();
        // errId 9 with errMsg gives a failure with code 9 and message no.
        call("{\"errId\":9,\"errMsg\":\"no\"}", failed, c -> sh.batchQuerySmartHomeAccountStatus("prod", skills, c), "POST",
                "/dcas/v1/batchAccountLinkStatus", "userId=123&productId=prod");
        assertEquals(9, failed.code);
        assertEquals("no", failed.msg);
    }

    @Test
    public void applianceLists() throws Exception {
        // Three appliance list overloads hit the same path. The extra arguments add group, and
        // then skillId and skillVersion placed before productId.
        call(RAW, new Result<>(), c -> sh.queryAllSmartHomeAppliance("prod", c), "GET", "/dcas/v1/appliances",
                "userId=123&productId=prod");
        call(RAW, new Result<>(), c -> sh.queryAllSmartHomeAppliance("prod", "g", c), "GET", "/dcas/v1/appliances",
                "userId=123&productId=prod&group=g");
        call(RAW, new Result<>(), c -> sh.querySmartHomeAppliance("sk", "v1", "prod", "g", c), "GET", "/dcas/v1/appliances",
                "userId=123&skillId=sk&skillVersion=v1&productId=prod&group=g");
    }

    @Test
    public void aliasPositionGroup() throws Exception {
        // Only the alias goes in the body. applianceType and group are appended to the query after
        // productId.
        RecordedRequest req = call(RAW, new Result<>(), c -> sh.updateApplianceAlias("a1", "sk", "prod", "Lamp", "g", "LIGHT", c),
                "POST", "/dcas/v1/applianceAlias", "userId=123&applianceId=a1&skillId=sk&productId=prod&applianceType=LIGHT&group=g");
        assertEquals("{\"alias\":\"Lamp\"}", req.getBody().readUtf8());

        ApplianceAliasSyncRequest sync = new ApplianceAliasSyncRequest();
        sync.setProductId("prod");
        sync.setGroup("g");
        sync.setIotSkillId("iot");
        // The sync request's fields appear both in the query and as the JSON body.
        req = call(RAW, new Result<>(), c -> sh.applianceAliasSync(sync, c), "POST", "/dcas/v1/applianceAliasSync",
                "userId=123&productId=prod&group=g&iotSkillId=iot");
        assertEquals("{\"productId\":\"prod\",\"group\":\"g\",\"iotSkillId\":\"iot\"}", req.getBody().readUtf8());

        // The null final argument leaves group out of the query entirely.
        req = call(RAW, new Result<>(), c -> sh.updateApplianceCustomPosition("a1", "sk", "hall", "prod", null, c), "POST",
                "/dcas/v1/applianceCustomPosition", "userId=123&applianceId=a1&skillId=sk&productId=prod");
        assertEquals("{\"position\":\"hall\"}", req.getBody().readUtf8());
        call(RAW, new Result<>(), c -> sh.queryAppliancePosition("a1", "sk", c), "GET", "/dcas/v1/appliancePosition",
                "userId=123&applianceId=a1&skillId=sk");

        Result<List<AppliancePosResult>> pos = new Result<>();
        // The position list parses as one entry with applianceId a1 and position hall. The request
        // body lists the applianceId and skillId pairs.
        req = call("{\"errId\":0,\"result\":[{\"applianceId\":\"a1\",\"skillId\":\"sk\",\"position\":\"hall\"}]}", pos,
                c -> sh.batchQueryAppliancePosition("prod", Collections.singletonList(new BatchPosRequest("a1", "sk")), c),
                "POST", "/dcas/v1/batchAppliancePosition", "userId=123&productId=prod");
        assertEquals("[{\"applianceId\":\"a1\",\"skillId\":\"sk\"}]", req.getBody().readUtf8());
        assertEquals(1, pos.data.size());
        assertEquals("a1", pos.data.get(0).getApplianceId());
        assertEquals("hall", pos.data.get(0).getPosition());

        Result<Void> group = new Result<>();
        // The body maps the group name to the appliance id, e.g. {"g":"a1"}. A Void result is
        // checked only through ok.
        req = call("{\"code\":0}", group, c -> sh.addApplianceToGroup("g", "a1", "sk", c), "POST", "/dcas/v1/applianceGroup",
                "userId=123&skillId=sk");
        assertEquals("{\"g\":\"a1\"}", req.getBody().readUtf8());
        assertTrue(group.ok);
        Result<Void> refused = new Result<>();
        // code 3 with msg gives a failure reported as code 3 and message full.
        call("{\"code\":3,\"msg\":\"full\"}", refused, c -> sh.addApplianceToGroup("g", "a1", "sk", c), "POST",
                "/dcas/v1/applianceGroup", "userId=123&skillId=sk");
        assertEquals(3, refused.code);
        assertEquals("full", refused.msg);
        // A non-JSON gateway page is expected to fail with code -1 and the page text itself as the
        // message.
        TestSdk.fail(API, "<html>Bad Gateway</html>", c -> sh.addApplianceToGroup("g", "a1", "sk", c), -1,
                "<html>Bad Gateway</html>");
    }

    /**
     * An empty sync request has no product id, and applianceAliasSync throws
     * IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void aliasSyncNeedsProductId() {
        sh.applianceAliasSync(new ApplianceAliasSyncRequest(), new Result<>());
    }

    @Test
    public void skillCatalogue() throws Exception {
        // The smart skill catalogue is filtered by engineType=3 and sends the token in
        // Authorization.
        RecordedRequest req = call(RAW, new Result<>(), sh::querySmartHomeSkill, "GET", "/store/skill/smart", "engineType=3");
        assertEquals("tok", req.getHeader("Authorization"));

        Result<SmartHomeSkillDetail> detail = new Result<>();
        req = call("{\"code\":0,\"result\":{\"skillId\":\"sk\",\"skillVersion\":\"v1\",\"skillName\":\"Home\"}}", detail,
                c -> sh.querySmartHomeSkillDetail("sk", c), "GET", "/store/detail", "skillId=sk");
        // The detail call, unlike the catalogue call, sends no Authorization header.
        assertNull(req.getHeader("Authorization"));
        assertEquals("Home", detail.data.getSkillName());
        assertEquals("v1", detail.data.getSkillVersion());

        Result<SupportDeviceResult> devices = new Result<>();
        // page and pageSize pass through as given. total and the list entries are parsed from
        // result.
        call("{\"code\":0,\"result\":{\"total\":1,\"list\":[{\"name\":\"Lamp\",\"image\":\"http://i/l.png\"}]}}", devices,
                c -> sh.querySupportDevice("sk", 1, 20, c), "GET", "/store/support/device", "skillId=sk&page=1&pageSize=20");
        assertEquals(1, devices.data.getTotal());
        assertEquals("Lamp", devices.data.getList().get(0).getName());
        Result<SupportDeviceResult> failed = new Result<>();
        call("{\"code\":8,\"msg\":\"gone\"}", failed, c -> sh.querySupportDevice("sk", 1, 20, c), "GET", "/store/support/device",
                "skillId=sk&page=1&pageSize=20");
        assertEquals(8, failed.code);
        assertEquals("gone", failed.msg);
    }
}
