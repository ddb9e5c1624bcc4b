/*
 * Exercises the request interceptors through real manager calls. Mobile-app requests must gain
 * apikey, app_id, a nonce and an HMAC-SHA1 signature. An API reply with code 4011 must trigger a
 * token refresh on the account server and a retry with the new token. With no token, the 4011
 * reply must go to the caller and the need-login listener must fire. Each test queues its replies
 * before calling, and the server answers them in queue order.
 */
package com.quavador.dca.interceptor;

import static com.quavador.dca.TestSdk.API;
import static com.quavador.dca.TestSdk.APP;
import static com.quavador.dca.TestSdk.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.NeedLoginListener;

import java.net.URLEncoder;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterceptorTest {

    @Test
    public void mobileAppRequestIsSigned() throws Exception {
        TestSdk.signIn();
        TestSdk.reply(APP, "{\"errcode\":0}");
        Result<Object> result = new Result<>();
        DcaSdk.getSkillManager().querySkillDetails("s1", "1", result);
        RecordedRequest request = take(APP);
        HttpUrl url = request.getRequestUrl();
        assertEquals(TestSdk.API_KEY, url.queryParameter("apikey"));
        assertEquals(TestSdk.API_KEY, url.queryParameter("app_id"));
        // HMAC-SHA1 keyed "secret&" over the RFC 3986-encoded sorted query, Base64, then encoded again
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec((TestSdk.API_SECRET + "&").getBytes("UTF-8"), "HmacSHA1"));
        // Only apikey and nonce take part, already percent-encoded as apikey=KEY&nonce=N. The
        // nonce is read back from the request because the test cannot know it in advance.
        String sig = URLEncoder.encode(Base64.getEncoder().encodeToString(mac.doFinal(("apikey%3D" + TestSdk.API_KEY
                + "%26nonce%3D" + url.queryParameter("nonce")).getBytes("UTF-8"))), "UTF-8");
        // The signature travels as a query parameter with an empty name, placed just before
        // apikey.
        assertTrue(request.getPath(), request.getPath().contains("?=" + sig + "&apikey="));
        assertEquals("application/json", request.getHeader("Accept"));
        result.await();
    }

    @Test
    public void expiredTokenIsRefreshedAndRequestRetried() throws Exception {
        TestSdk.signIn();
        // Three replies are queued in the order they are consumed: the 4011 answer, the refresh
        // result carrying tok2, then the body for the retried call.
        TestSdk.reply(API, "{\"code\":\"4011\",\"msg\":\"expired\"}");
        TestSdk.reply(TestSdk.ACCOUNT, "{\"code\":\"0\",\"data\":{\"TOKEN\":{\"value\":\"tok2\"}}}");
        TestSdk.reply(API, "{\"skills\":[]}");
        Result<Object> result = new Result<>();
        DcaSdk.getSkillManager().querySkillListByAliasKey("p1", "prod", result);
        assertEquals("tok", take(API).getHeader("Authorization"));
        RecordedRequest refresh = take(TestSdk.ACCOUNT);
        assertEquals("/internal/external/rememToken/refresh", refresh.getRequestUrl().encodedPath());
        // The refresh posts the remember token held for the signed-in user as a JSON object.
        assertEquals("{\"rememToken\":\"rmem\"}", refresh.getBody().readUtf8());
        assertEquals("tok2", take(API).getHeader("Authorization"));
        // Only the retried reply reaches the caller; the first 4011 body is never delivered.
        assertEquals("{\"skills\":[]}", result.await().body);
    }

    @Test
    public void expiredTokenWithNobodySignedInAsksForLogin() throws Exception {
        TestSdk.init();
        AccountManager.getInstance().clearToken();
        // The old listener is saved and put back in finally, so a failed assertion does not leave
        // this test's listener in place for later tests.
        NeedLoginListener previous = DcaSdk.getOnNeedLoginListener();
        Result<Object> login = new Result<>();
        DcaSdk.setNeedOnLoginListener(login::onSuccess);
        try {
            TestSdk.reply(APP, "{\"code\":\"4011\"}");
            Result<Object> result = new Result<>();
            DcaSdk.getSkillManager().querySkillDetails("s1", "1", result);
            take(APP);
            // With no token to refresh, the 4011 body is delivered to the caller as an ordinary
            // reply.
            assertEquals("{\"code\":\"4011\"}", result.await().body);
            assertTrue(login.await().ok);
        } finally {
            DcaSdk.setNeedOnLoginListener(previous);
        }
    }
}
