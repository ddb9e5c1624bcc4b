/*
 * Tests the PKCE authorization-code flow of the OAuthManager singleton. The verifier must be 43
 * URL-safe characters and the challenge the unpadded Base64url SHA-256 of it. redirect installs a
 * fresh listener, answers requestAuthCode with a 302 and returns what the listener received, so
 * the code or the error comes from the Location URL.
 */
package com.quavador.dui.account;

import static com.quavador.dca.TestSdk.ACCOUNT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;

import java.security.MessageDigest;
import java.util.Base64;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OAuthManagerTest {

    /** Answers requestAuthCode with a 302 to location and returns what the listener heard. */
    private static Result<String> redirect(String challenge, String location) throws Exception {
        Result<String> r = new Result<>();
        OAuthManager oauth = OAuthManager.getInstance();
        oauth.setOAuthListener(new OAuthCodeListener() {
            @Override
            public void onError(String message) {
                r.onFailure(0, message);
            }

            @Override
            public void onSuccess(String authCode) {
                r.onSuccess(authCode);
            }
        });
        // The 302 is not followed; the code or the error is read from the query of its Location.
        ACCOUNT.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", location));
        oauth.requestAuthCode(challenge, "app://cb", "client1");
        RecordedRequest req = TestSdk.take(ACCOUNT);
        HttpUrl url = req.getRequestUrl();
        assertEquals("/oauth/code", url.encodedPath());
        assertEquals("code client1 app://cb all S256", url.queryParameter("response_type") + " " + url.queryParameter("client_id")
                + " " + url.queryParameter("redirect_uri") + " " + url.queryParameter("scope") + " "
                + url.queryParameter("code_challenge_method"));
        assertEquals(challenge, url.queryParameter("code_challenge"));
        // The signed-in user 123 travels in the openID header.
        assertEquals("123", req.getHeader("openID"));
        return r.await();
    }

    @Test
    public void authCodeWithPkce() throws Exception {
        TestSdk.signIn();
        OAuthManager oauth = OAuthManager.getInstance();
        String verifier = oauth.genCodeVerifier();
        assertTrue(verifier.matches("[A-Za-z0-9_-]{43}"));
        String challenge = oauth.genCodeChallenge(verifier);
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(verifier.getBytes("UTF-8"))), challenge);

        Result<String> ok = redirect(challenge, "app://cb?code=abc&state=quavador_oauth_demo");
        assertTrue(ok.ok);
        assertEquals("abc", ok.data);

        // On an error redirect, the listener's message is the error_description value.
        Result<String> denied = redirect(challenge, "app://cb?error=access_denied&error_description=denied");
        assertFalse(denied.ok);
        assertEquals("denied", denied.msg);
    }
}
