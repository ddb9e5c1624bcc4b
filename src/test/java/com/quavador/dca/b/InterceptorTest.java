package com.quavador.dca.b;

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
import com.quavador.dui.account.storage.SignUtil;

import java.util.TreeMap;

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
        TreeMap<String, String> params = new TreeMap<>();
        params.put("apikey", TestSdk.API_KEY);
        params.put("nonce", url.queryParameter("nonce"));
        String sig = SignUtil.signRequest(params, TestSdk.API_SECRET);
        assertTrue(request.getPath(), sig.length() > 8 && request.getPath().contains("?=" + sig + "&apikey="));
        assertEquals("application/json", request.getHeader("Accept"));
        result.await();
    }

    @Test
    public void expiredTokenIsRefreshedAndRequestRetried() throws Exception {
        TestSdk.signIn();
        TestSdk.reply(API, "{\"code\":\"4011\",\"msg\":\"expired\"}");
        TestSdk.reply(TestSdk.ACCOUNT, "{\"code\":\"0\",\"data\":{\"TOKEN\":{\"value\":\"tok2\"}}}");
        TestSdk.reply(API, "{\"skills\":[]}");
        Result<Object> result = new Result<>();
        DcaSdk.getSkillManager().querySkillListByAliasKey("p1", "prod", result);
        assertEquals("tok", take(API).getHeader("Authorization"));
        RecordedRequest refresh = take(TestSdk.ACCOUNT);
        assertEquals("/internal/external/rememToken/refresh", refresh.getRequestUrl().encodedPath());
        assertEquals("{\"rememToken\":\"rmem\"}", refresh.getBody().readUtf8());
        assertEquals("tok2", take(API).getHeader("Authorization"));
        assertEquals("{\"skills\":[]}", result.await().body);
    }

    @Test
    public void expiredTokenWithNobodySignedInAsksForLogin() throws Exception {
        TestSdk.init();
        AccountManager.getInstance().clearToken();
        NeedLoginListener previous = DcaSdk.getOnNeedLoginListener();
        Result<Object> login = new Result<>();
        DcaSdk.setNeedOnLoginListener(login::onSuccess);
        try {
            TestSdk.reply(APP, "{\"code\":\"4011\"}");
            Result<Object> result = new Result<>();
            DcaSdk.getSkillManager().querySkillDetails("s1", "1", result);
            take(APP);
            assertEquals("{\"code\":\"4011\"}", result.await().body);
            assertTrue(login.await().ok);
        } finally {
            DcaSdk.setNeedOnLoginListener(previous);
        }
    }
}
