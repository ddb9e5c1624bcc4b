/*
 * Tests AccountManager session handling against the ACCOUNT mock server: storing and clearing
 * tokens, keeping in step with preference writes made elsewhere, remember-token refresh and
 * partner account linking. setUp and tearDown both clear the singleton's token so no session leaks
 * between tests. encrypt builds a partner reply that the manager has to decrypt, and tokens builds
 * the JSON inside it. context reads the manager's private context so a test can check what was
 * written to preferences.
 */
package com.quavador.dui.account;

import static com.quavador.dca.TestSdk.ACCOUNT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.quavador.dca.DcaIdentity;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.storage.OauthPreferenceUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Base64;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private AccountManager am;

    @Before
    public void setUp() throws Exception {
        TestSdk.init();
        am = AccountManager.getInstance();
        am.clearToken();
    }

    @After
    public void tearDown() {
        am.clearToken();
    }

    /** What the partner server sends: the JSON encrypted with the private key in 117-byte blocks, Base64. */
    private static String encrypt(String json) throws Exception {
        // PKCS#1 padded RSA with the test key pair's private key; the manager under test has to
        // undo this to read the reply.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, TestSdk.RSA.getPrivate());
        byte[] plain = json.getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Plaintext is cut into blocks of at most 117 bytes, e.g. 300 bytes give blocks of 117,
        // 117 and 66, and each encrypted block is appended in order.
        for (int i = 0; i < plain.length; i += 117) {
            out.write(cipher.doFinal(plain, i, Math.min(117, plain.length - i)));
        }
        // Wraps the Base64 ciphertext as data next to a string code "0".
        return "{\"code\":\"0\",\"data\":\"" + Base64.getEncoder().encodeToString(out.toByteArray()) + "\"}";
    }

    private Context context() throws Exception {
        // mContext is private, so reflection is needed to reach the context whose preferences the
        // manager writes.
        Field context = AccountManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        return (Context) context.get(am);
    }

    private static String tokens(String token, String rmem) {
        // userId is always 789 here, which the link test expects back from getUserId.
        return "{\"TOKEN\":{\"value\":\"" + token + "\"},\"userId\":789,\"Rmem-auth\":{\"value\":\"" + rmem + "\"}}";
    }

    @Test
    public void sessionStoredAndCleared() throws Exception {
        // The Bundle form uses the keys token, userId and rmemAuth, and the string "42" must come
        // back as the int 42 and be mirrored into DcaIdentity.
        Bundle values = new Bundle();
        values.putString("token", "tb");
        values.putString("userId", "42");
        values.putString("rmemAuth", "rb");
        am.storeToken(values);
        assertEquals("tb", am.getAccessToken());
        assertEquals(42, am.getUserId());
        assertEquals("rb", am.getRmemAuth());
        assertTrue(DcaIdentity.isLoggedIn());
        assertEquals("42", DcaIdentity.userId);

        // The User form nests token and remember token under value, and with expire_in 60 the
        // login info counts as valid.
        am.storeToken(new Gson().fromJson("{\"TOKEN\":{\"value\":\"tu\",\"expire_in\":60},\"userId\":43,"
                + "\"Rmem-auth\":{\"value\":\"ru\"}}", User.class));
        assertEquals("tu", am.getAccessToken());
        assertEquals(43, am.getUserId());
        assertEquals("ru", am.getRmemAuth());
        assertTrue(DcaIdentity.isLoginInfoValid());

        // After clearing, the token reads as "", the user id as 0, and both DcaIdentity checks
        // turn false.
        am.clearToken();
        assertFalse(am.isLogined());
        assertEquals("", am.getAccessToken());
        assertEquals(0, am.getUserId());
        assertFalse(DcaIdentity.isLoggedIn());
        assertFalse(DcaIdentity.isLoginInfoValid());
    }

    @Test
    public void tokenWrittenLaterIsReloadedAfterGarbageCollection() throws Exception {
        Constructor<AccountManager> create = AccountManager.class.getDeclaredConstructor(Context.class);
        create.setAccessible(true);
        Context app = RuntimeEnvironment.getApplication();
        // the singleton watches the preferences of the test that made it, so this test makes its own manager
        AccountManager fresh = create.newInstance(app);
        fresh.setAccessToken("tb");
        // The collection runs between the manager's own write and the outside write, and the
        // outside value must still be seen, so whatever keeps the manager in step with preferences
        // has to survive it.
        System.gc();
        OauthPreferenceUtil.setAccessToken(app, "tb2");
        assertEquals("tb2", fresh.getAccessToken());
    }

    @Test
    public void rememberTokenRefresh() throws Exception {
        TestSdk.signIn();
        // A plain refresh sends the remember token "rmem" from the sign-in and must adopt tok3
        // both in memory and in preferences.
        TestSdk.reply(ACCOUNT, "{\"code\":0,\"message\":\"ok\",\"data\":{\"TOKEN\":{\"value\":\"tok3\"}}}");
        Result<Object> ok = new Result<>();
        am.refreshToken(ok);
        RecordedRequest req = TestSdk.take(ACCOUNT);
        assertEquals("/internal/external/rememToken/refresh", req.getRequestUrl().encodedPath());
        assertEquals("{\"rememToken\":\"rmem\"}", req.getBody().readUtf8());
        assertTrue(ok.await().ok);
        assertEquals("tok3", am.getAccessToken());
        assertEquals("tok3", OauthPreferenceUtil.getAccessToken(context()));

        // A code 0 reply without data and a reply without any code must both fail with code 3.
        for (String reply : new String[] {"{\"code\":0,\"message\":\"ok\"}", "{\"message\":\"busy\"}"}) {
            TestSdk.reply(ACCOUNT, reply);
            Result<Object> broken = new Result<>();
            am.refreshToken(broken);
            TestSdk.take(ACCOUNT);
            assertEquals(3, broken.await().code);
        }

        // A server error code and its message are passed through unchanged.
        TestSdk.reply(ACCOUNT, "{\"code\":4011,\"message\":\"expired\"}");
        Result<Object> bad = new Result<>();
        am.refreshToken(bad);
        TestSdk.take(ACCOUNT);
        assertEquals(4011, bad.await().code);
        assertEquals("expired", bad.msg);

        // a revoked remember token met by a silent refresh signs the user out
        TestSdk.reply(TestSdk.API, "{\"code\":\"4011\"}");
        TestSdk.reply(ACCOUNT, "{\"code\":103602,\"message\":\"revoked\"}");
        Result<Object> result = new Result<>();
        DcaSdk.getSkillManager().querySkillListByAliasKey("p1", "prod", result);
        TestSdk.take(TestSdk.API);
        TestSdk.take(ACCOUNT);
        result.await();
        assertFalse(am.isLogined());

        Result<Object> none = new Result<>();
        // Once signed out, refreshToken returns null and reports code 2.
        assertNull(am.refreshToken(none));
        assertEquals(2, none.code);
    }

    @Test
    public void partnerLinkAndV2Refresh() throws Exception {
        // A 150-character token makes the JSON from tokens longer than 117 bytes, so the reply
        // spans more than one RSA block.
        String longToken = new String(new char[150]).replace('\0', 'p');
        TestSdk.reply(ACCOUNT, encrypt(tokens(longToken, "prm")));
        Result<Object> linked = new Result<>();
        am.linkAccount("open1", "ptoken", "partner", linked);
        RecordedRequest req = TestSdk.take(ACCOUNT);
        assertEquals("/oauthLoginV2", req.getRequestUrl().encodedPath());
        // Linking posts to oauthLoginV2 with autyType "2", the partner's openId, token and
        // channel, and the prefix DCA_.
        assertEquals("{\"autyType\":\"2\",\"openId\":\"open1\",\"token\":\"ptoken\",\"channelId\":\"partner\",\"prefix\":\"DCA_\"}",
                req.getBody().readUtf8());
        assertTrue(linked.await().ok);
        assertEquals(longToken, am.getAccessToken());
        assertEquals(789, am.getUserId());
        assertTrue(am.isLogined());

        TestSdk.reply(ACCOUNT, encrypt(tokens("p2", "prm2")));
        Result<Object> ok = new Result<>();
        am.refreshToken(ok);
        req = TestSdk.take(ACCOUNT);
        // A linked partner account refreshes through the V2 path, sending the current token, the
        // remember token prm and the channel.
        assertEquals("/internal/external/rememToken/refresh/V2", req.getRequestUrl().encodedPath());
        assertEquals("{\"token\":\"" + longToken + "\",\"rememToken\":\"prm\",\"channelId\":\"partner\"}", req.getBody().readUtf8());
        assertTrue(ok.await().ok);
        assertEquals("p2", am.getAccessToken());
        // loadToken reads back what was stored, so p2 here shows the refresh was persisted.
        am.loadToken();
        assertEquals("p2", am.getAccessToken());

        TestSdk.reply(ACCOUNT, "{\"code\":\"1002\",\"message\":\"no partner\"}");
        Result<Object> bad = new Result<>();
        am.linkAccount("open2", "x", "partner", bad);
        TestSdk.take(ACCOUNT);
        // A code sent as the string "1002" reaches the Result as the int 1002.
        assertEquals(1002, bad.await().code);
        assertEquals("no partner", bad.msg);
    }
}
