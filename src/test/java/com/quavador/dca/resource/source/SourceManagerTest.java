/*
 * Checks that getSourceInfo sends a GET with the client id as the clientId query parameter, and
 * how it maps replies: the first data element becomes the result, an empty array succeeds with
 * null data, and a non-zero code fails with the server's code and message.
 */
package com.quavador.dca.resource.source;

import static com.quavador.dca.TestSdk.CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.Signature;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.resource.bean.source.SourceInfo;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SourceManagerTest {

    /**
     * Runs one full getSourceInfo round trip against the canned json and asserts the request
     * shape. It returns the completed listener, so the test checks only the outcome.
     */
    private static Result<SourceInfo> get(String json) throws Exception {
        TestSdk.init();
        // The content headers carry the app's signing digest; Robolectric's package has no signature.
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
        // The reply is queued before getSourceInfo is called, so it is waiting when the request
        // arrives.
        TestSdk.reply(CONTENT, json);
        Result<SourceInfo> r = new Result<>();
        DcaSdk.getSourceManager().getSourceInfo("client-9", r);
        // Waits for the listener to complete before the recorded request is taken and checked.
        r.await();
        RecordedRequest req = TestSdk.take(CONTENT);
        assertEquals("GET", req.getMethod());
        assertEquals("/music/api/v1/source/info", req.getRequestUrl().encodedPath());
        assertEquals("client-9", req.getRequestUrl().queryParameter("clientId"));
        return r;
    }

    @Test
    public void sourceInfo() throws Exception {
        // The data array holds two entries, and only the first one's id and name are asserted. The
        // empty object after it is not used for the result.
        Result<SourceInfo> r = get("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":\"s1\",\"name\":\"Breeze\"},{}]}");
        assertTrue(r.ok);
        assertEquals("s1", r.data.getId());
        assertEquals("Breeze", r.data.getName());
        // An empty array with code 0 is still a success, but data stays null.
        r = get("{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        assertTrue(r.ok);
        assertNull(r.data);
        // With no data field and code 12, the listener fails and carries the server's code and msg
        // as sent.
        r = get("{\"code\":12,\"msg\":\"no source\"}");
        assertFalse(r.ok);
        assertEquals(12, r.code);
        assertEquals("no source", r.msg);
    }
}
