/*
 * Tests the account API client's sign-in flows: phone verify-code login, forgotten password and
 * WeChat login with phone linking. Each flow runs against the ACCOUNT mock server through
 * TestSdk.call. The tests check the exact path and JSON body sent, how the reply is parsed into a
 * Result, and whether the session that AccountManager keeps in memory and in stored preferences
 * matches the reply. Every test starts and ends with the token cleared, so any login state a test
 * sees was set by that test's own replies.
 */
package com.quavador.dui.account.api;

import static com.quavador.dca.TestSdk.ACCOUNT;
import static com.quavador.dca.TestSdk.call;
import static com.quavador.dca.TestSdk.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.entity.user.WeChatVerifyBean;
import com.quavador.dca.entity.user.WeiXinTokenBean;
import com.quavador.dca.entity.user.WeiXinUserBean;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.EnvironmentConfig;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.UserForgetPassword;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserSetPassword;
import com.quavador.dui.account.api.bean.UserVerifyBean;
import com.quavador.dui.account.api.bean.WeChatCorrelateRequest;
import com.quavador.dui.account.api.bean.WeChatLoginBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.Consumer;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountApiClientTest {
    /**
     * Smallest success reply. It is used by the calls whose Result carries no parsed data and
     * whose only check is ok.
     */
    private static final String OK = "{\"code\":0,\"message\":\"ok\"}";
    private AccountApiClient client;

    @Before
    public void setUp() throws Exception {
        TestSdk.init();
        // Clears any session left by earlier setup, so the failed-login check that isLogined is
        // false really tests that a rejected login stores nothing.
        AccountManager.getInstance().clearToken();
        client = DcaSdk.getAccountApiClient();
    }

    @After
    public void tearDown() {
        // Clears the session this test created so it can't leak into the next test through the
        // AccountManager singleton or stored preferences.
        AccountManager.getInstance().clearToken();
    }

    /**
     * Builds a login reply in the shape client.login and the other session calls parse. TOKEN
     * holds the token with expire_in 7200, Rmem-auth holds "rm-" plus the token, and userId is
     * set. For example, user("t1", 456) leads assertSession to expect token t1, id 456 and rm-auth
     * "rm-t1".
     */
    private static String user(String token, long userId) {
        return "{\"code\":0,\"message\":\"ok\",\"data\":{\"TOKEN\":{\"value\":\"" + token + "\",\"expire_in\":7200},"
                + "\"userId\":" + userId + ",\"Rmem-auth\":{\"value\":\"rm-" + token + "\"}}}";
    }

    /** TestSdk.call as a signed POST to the account path with this JSON body; CH stands for the channel. */
    private static <T> void post(String reply, Result<T> r, Consumer<Result<T>> action, String path, String json)
            throws Exception {
        // TestSdk.call is given the ACCOUNT server, method POST and the full path, and returns the
        // recorded request so its key and body can be checked here.
        RecordedRequest req = call(ACCOUNT, reply, r, action, "POST", "/internal/external/" + path);
        has(req, "apikey", TestSdk.API_KEY);
        // The body is compared as an exact string, so field order and any extra or missing field
        // make the test fail, not just wrong values.
        assertEquals(json.replace("CH", DcaSdk.getChannel()), req.getBody().readUtf8());
    }

    /** The session in AccountManager and in the stored preferences, read by a new AccountManager. */
    private static void assertSession(String token, long userId) throws Exception {
        // AccountManager's Context constructor is private, so reflection builds a second instance.
        // It takes its mContext from the singleton so it reads the same preferences. A session
        // only in the singleton's memory would pass the first loop turn and fail the second.
        Constructor<AccountManager> c = AccountManager.class.getDeclaredConstructor(Context.class);
        Field context = AccountManager.class.getDeclaredField("mContext");
        c.setAccessible(true);
        context.setAccessible(true);
        AccountManager stored = c.newInstance(context.get(AccountManager.getInstance()));
        for (AccountManager am : new AccountManager[]{AccountManager.getInstance(), stored}) {
            assertEquals(token, am.getAccessToken());
            assertEquals(userId, am.getUserId());
            assertEquals("rm-" + token, am.getRmemAuth());
            assertTrue(am.isLogined());
        }
    }

    @Test
    public void phoneSignIn() throws Exception {
        UserVerifyBean verify = new UserVerifyBean();
        verify.setUserName("138");
        verify.setType(UserVerifyBean.TYPE_LOGIN);
        Result<Object> sent = new Result<>();
        // For a login code the request adds type 1 (TYPE_LOGIN) and client MOBILE after the
        // channel.
        post(OK, sent, r -> client.getVerifyCode(verify, r), "verifyCode/send",
                "{\"userName\":\"138\",\"channel\":\"CH\",\"type\":1,\"client\":\"MOBILE\"}");
        assertTrue(sent.ok);

        UserLoginBean login = new UserLoginBean();
        login.setUserName("138");
        login.setCode("1234");
        Result<User> bad = new Result<>();
        // Uses call rather than post, so for the rejected attempt only the path is checked and the
        // body is not compared.
        call(ACCOUNT, "{\"code\":1001,\"message\":\"wrong code\"}", bad, r -> client.login(login, r), "POST",
                "/internal/external/login");
        assertFalse(bad.ok);
        // The server's numeric code and message are passed through unchanged into Result.code and
        // Result.msg.
        assertEquals(1001, bad.code);
        assertEquals("wrong code", bad.msg);
        assertFalse(AccountManager.getInstance().isLogined());

        Result<User> in = new Result<>();
        post(user("t1", 456), in, r -> client.login(login, r), "login",
                "{\"userName\":\"138\",\"code\":\"1234\",\"channel\":\"CH\"}");
        // The parsed User exposes the TOKEN object with its value and expire_in as sent in
        // user("t1", 456).
        assertEquals("t1", in.data.getTOKEN().getValue());
        assertEquals(7200, in.data.getTOKEN().getExpire_in());
        assertSession("t1", 456);
    }

    @Test
    public void forgottenPassword() throws Exception {
        UserVerifyBean verify = new UserVerifyBean();
        verify.setUserName("138");
        verify.setType(UserVerifyBean.TYPE_FORGET_PASSWORD);
        Result<Object> sent = new Result<>();
        // A forgotten-password code differs from the login one only by type 2.
        post(OK, sent, r -> client.getVerifyCode(verify, r), "verifyCode/send",
                "{\"userName\":\"138\",\"channel\":\"CH\",\"type\":2,\"client\":\"MOBILE\"}");
        assertTrue(sent.ok);

        UserForgetPassword forget = new UserForgetPassword();
        forget.setUserName("138");
        forget.setCode("55");
        Result<User> in = new Result<>();
        // Validating the code also signs the user in, which the assertSession after it checks.
        post(user("t2", 7), in, r -> client.validateCode(forget, r), "verifyCode/validate",
                "{\"userName\":\"138\",\"code\":\"55\",\"channel\":\"CH\"}");
        assertSession("t2", 7);

        UserSetPassword set = new UserSetPassword();
        set.setUserName("138");
        set.setCode("55");
        set.setPassword("pw");
        Result<Object> done = new Result<>();
        // Setting the password repeats the validated code next to the new password, and the reply
        // only needs to succeed.
        post(OK, done, r -> client.setPassword(set, r), "password/set",
                "{\"userName\":\"138\",\"code\":\"55\",\"password\":\"pw\",\"channel\":\"CH\"}");
        assertTrue(done.ok);
    }

    @Test
    public void weChatSignInAndPhoneLink() throws Exception {
        // Points the WeChat API base at the same local ACCOUNT server, so the WeChat OAuth GETs
        // below are recorded like the account calls.
        EnvironmentConfig.weChatApiUrl = "http://127.0.0.1:" + ACCOUNT.getPort();
        Result<WeiXinTokenBean> token = new Result<>();
        HttpUrl url = call(ACCOUNT, "{\"access_token\":\"wat\",\"openid\":\"oid\",\"unionid\":\"uid\"}", token,
                r -> client.getWeiXinToken("wx1", "sec", "wcode", "authorization_code", r), "GET", "/sns/oauth2/access_token")
                .getRequestUrl();
        // The four OAuth inputs go out as query parameters appid, secret, grant_type and code,
        // checked here in one joined string.
        assertEquals("wx1 sec authorization_code wcode", url.queryParameter("appid") + " " + url.queryParameter("secret")
                + " " + url.queryParameter("grant_type") + " " + url.queryParameter("code"));
        assertEquals("wat oid uid", token.data.getAccess_token() + " " + token.data.getOpenid() + " " + token.data.getUnionid());

        Result<WeiXinUserBean> info = new Result<>();
        // The user-info request is built from the access token and openid returned by the previous
        // step.
        url = call(ACCOUNT, "{\"openid\":\"oid\",\"nickname\":\"Kid\",\"headimgurl\":\"h\"}", info,
                r -> client.getWeiXinUserInfo("wat", "oid", r), "GET", "/sns/userinfo").getRequestUrl();
        assertEquals("wat oid", url.queryParameter("access_token") + " " + url.queryParameter("openid"));
        assertEquals("Kid h", info.data.getNickname() + " " + info.data.getHeadimgurl());

        WeChatLoginBean login = new WeChatLoginBean();
        login.setAuthToken("wat");
        login.setOpenId("oid");
        Result<User> in = new Result<>();
        // WeChat login sends authToken and openId and stores the returned session (t3, id 8).
        post(user("t3", 8), in, r -> client.weChatLogin(login, r), "weChat/login",
                "{\"authToken\":\"wat\",\"openId\":\"oid\",\"channel\":\"CH\"}");
        assertSession("t3", 8);

        WeChatVerifyBean verify = new WeChatVerifyBean();
        verify.setUserName("139");
        Result<Object> sent = new Result<>();
        // The WeChat verify-code request carries only the phone number and channel, with no type
        // or client fields, unlike the account verify-code call.
        post(OK, sent, r -> client.getWeChatVerifyCode(verify, r), "weChat/verifyCode/send",
                "{\"userName\":\"139\",\"channel\":\"CH\"}");
        assertTrue(sent.ok);

        WeChatCorrelateRequest link = new WeChatCorrelateRequest();
        link.setUserName("139");
        link.setCode("66");
        link.setOpenId("oid");
        Result<User> linked = new Result<>();
        post(user("t4", 9), linked, r -> client.weChatLinkPhoneNumber(link, r), "weChat/correlate",
                "{\"userName\":\"139\",\"code\":\"66\",\"openId\":\"oid\",\"channel\":\"CH\"}");
        // Linking a phone number replaces the WeChat session: the stored token and id become t4
        // and 9.
        assertSession("t4", 9);
    }
}
