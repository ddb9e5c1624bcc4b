/*
 * Checks that a dialogue-record query becomes a GET on the dialogue-records endpoint carrying the
 * signed-in token, and that the callback gets the status and raw body unchanged. A second call
 * checks that an empty seqId is left out of the query while count is still sent.
 */
package com.quavador.dca.dialogue;

import static com.quavador.dca.TestSdk.API;
import static com.quavador.dca.TestSdk.take;
import static org.junit.Assert.assertEquals;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogueManagerTest {
    /**
     * Fixed part of every record query. userId is not an argument of queryDialogRecord, so 123
     * must come from the sign-in state; productId and deviceName come from the call.
     */
    private static final String PATH = "/dcas/v1/dialogueRecords?userId=123&productId=p1&deviceName=dev1";

    @Test
    public void queryDialogRecordSendsPageAndToken() throws Exception {
        TestSdk.signIn();
        String body = "{\"result\":[{\"seqId\":\"s8\"}],\"errId\":0}";
        TestSdk.reply(API, body);
        Result<Object> result = new Result<>();
        DcaSdk.getDialogueManager().queryDialogRecord("dev1", "p1", "s9", 20, result);
        RecordedRequest request = take(API);
        assertEquals("GET", request.getMethod());
        // seqId and count are appended after the fixed part, in that order: "s9" and 20 give
        // ...&seqId=s9&count=20.
        assertEquals(PATH + "&seqId=s9&count=20", request.getPath());
        assertEquals("tok", request.getHeader("Authorization"));
        result.await();
        assertEquals(200, result.code);
        assertEquals(body, result.body);

        // The first page has no seqId.
        TestSdk.reply(API, body);
        result = new Result<>();
        DcaSdk.getDialogueManager().queryDialogRecord("dev1", "p1", "", 5, result);
        // With "" as seqId the path goes straight to &count=5, so the cursor is dropped rather
        // than sent as an empty seqId.
        assertEquals(PATH + "&count=5", take(API).getPath());
        result.await();
    }
}
