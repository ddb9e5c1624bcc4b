/*
 * Tests VoiceCloningManager against the VOICE mock server after a TestSdk sign-in. It covers
 * fetching reading texts, measuring a recording's loudness, creating a cloning task, uploading
 * readings, starting training, listing and deleting voices, and starting the SDK without the DCA
 * SDK. A local call helper wraps TestSdk.call and also checks the full path with its query and the
 * Authorization header. Tests that change the shared product id, api key or base URLs restore them
 * in finally blocks, because other tests expect "product-1" and "voice-key" in every query.
 */
package com.quavador.tts.sdk;

import static com.quavador.dca.TestSdk.multipart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.tts.bean.Text;
import com.quavador.tts.bean.UploadRequest;
import com.quavador.tts.bean.UploadResult;
import com.quavador.tts.bean.VoiceCloningRequest;
import com.quavador.tts.bean.VoiceCloningResult;
import com.quavador.tts.bean.VoiceCloningTaskInfo;
import com.quavador.tts.bean.VoiceCloningTaskListBean;
import com.quavador.tts.constant.VoiceCloningContent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceCloningManagerTest {
    /**
     * The path prefix shared by the voice-cloning endpoints. The loudness call uses
     * /api/v1/tasks/getDB instead.
     */
    private static final String P = "/voiceclone/api/v1/";
    /**
     * The query every request here must carry: the product id and api key held by
     * VoiceCloningProductInfo.
     */
    private static final String Q = "?productId=product-1&apikey=voice-key";
    private VoiceCloningManager vm;

    @Before
    public void setUp() throws Exception {
        TestSdk.signIn();
        vm = DcaSdk.getVoiceCopyManager();
    }

    /** TestSdk.call on VOICE, also checking the path with its query and the raw token header. */
    private static <T> RecordedRequest call(String json, Result<T> r, Consumer<Result<T>> action, String method, String path)
            throws Exception {
        // TestSdk.call is given the path without its query. The path must contain '?', or indexOf
        // returns -1 and substring throws.
        RecordedRequest req = TestSdk.call(TestSdk.VOICE, json, r, action, method, path.substring(0, path.indexOf('?')));
        assertEquals(path, req.getPath());
        // The token goes out as the raw header value, with no scheme prefix.
        assertEquals("tok", req.getHeader("Authorization"));
        return req;
    }

    private static File recording(String name) throws Exception {
        // Each recording gets a fresh temp directory, so tests reusing a name do not share a file.
        // The file holds the 7 bytes "PCMDATA".
        File file = Files.createTempDirectory("voice").resolve(name).toFile();
        file.deleteOnExit();
        Files.write(file.toPath(), "PCMDATA".getBytes());
        return file;
    }

    @Test
    public void texts() throws Exception {
        // The reply code is the string "0" here. The loudness reply uses the number 0, and both
        // are accepted as success.
        Result<List<Text>> texts = new Result<>();
        call("{\"code\":\"0\",\"message\":\"ok\",\"data\":[{\"textId\":\"t1\",\"readText\":\"hello\",\"selected\":1}]}",
                texts, c -> vm.getText(c), "GET", P + "product/product-1/text" + Q);
        assertTrue(texts.ok);
        assertEquals("t1", texts.data.get(0).getTextId());
        assertEquals("hello", texts.data.get(0).getReadText());
        assertEquals(1, texts.data.get(0).getSelected());

        Result<List<Text>> fail = new Result<>();
        call("{\"code\":\"1002\",\"message\":\"bad\"}", fail, c -> vm.getText(c), "GET", P + "product/product-1/text" + Q);
        assertFalse(fail.ok);
        // On failure the reply code is kept as a string in errId.
        assertEquals("1002", fail.errId);

        // Without the voice-cloning api key nothing is sent and the call fails at once.
        VoiceCloningProductInfo.get().setApiKey("");
        try {
            Result<List<Text>> r = new Result<>();
            // The call returns null and reports errId "-4" through the callback.
            assertNull(vm.getText(r));
            assertEquals("-4", r.errId);
        } finally {
            // Restores the key that Q expects, so later tests still match.
            VoiceCloningProductInfo.get().setApiKey("voice-key");
        }
    }

    @Test
    public void loudness() throws Exception {
        File file = recording("take1.pcm");
        Result<Float> db = new Result<>();
        // multipart gets the recorded request, the file and its content to check the upload. The
        // reply's data is the string "-32.5" and arrives as the Float -32.5.
        multipart(call("{\"code\":0,\"message\":\"ok\",\"data\":\"-32.5\"}", db, c -> vm.getDBInfo(file.getPath(), c),
                "POST", "/api/v1/tasks/getDB" + Q), file, "PCMDATA");
        assertEquals(-32.5f, db.data, 0f);
    }

    @Test
    public void createTask() throws Exception {
        VoiceCloningRequest request = new VoiceCloningRequest();
        request.setName("Ann");
        request.setGender("female");
        request.setAge("30");
        Result<VoiceCloningTaskInfo> task = new Result<>();
        RecordedRequest req = call("{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"taskId\":\"task-7\"}}", task,
                c -> vm.startVoiceCloning(request, c), "POST", P + "clone" + Q);
        // The body holds the signed-in user's id 123, the same id used in the voices path below,
        // then the request fields, then the product id.
        assertEquals("{\"userId\":123,\"name\":\"Ann\",\"gender\":\"female\",\"age\":\"30\",\"productId\":\"product-1\"}",
                req.getBody().readUtf8());
        assertEquals("task-7", task.data.getTaskId());
    }

    @Test
    public void uploadReading() throws Exception {
        File file = recording("t1.wav");
        UploadRequest request = new UploadRequest();
        request.setTaskId("task-7");
        request.setTextId("t1");
        request.setFilePath(file.getPath());
        Result<UploadResult> up = new Result<>();
        multipart(call("{\"code\":\"0\",\"data\":{\"valid\":1,\"matchPercent\":93,\"highText\":\"hello\"}}", up,
                c -> vm.upload(request, c), "POST", P + "clone/task-7/audio/t1/upload" + Q), file, "PCMDATA");
        assertEquals(1, up.data.getValid());
        assertEquals(93, up.data.getMatchPercent());
        assertEquals("hello", up.data.getHighText());
    }

    @Test
    public void training() throws Exception {
        Result<VoiceCloningResult> r = new Result<>();
        call("{\"code\":\"0\",\"message\":\"queued\"}", r, c -> vm.training("task-7", c), "POST", P + "clone/task-7/commit" + Q);
        // training passes the whole reply to the callback as data, so the code and message are
        // read from the result object.
        assertEquals("0", r.data.getCode());
        assertEquals("queued", r.data.getMessage());

        Result<VoiceCloningResult> fail = new Result<>();
        call("{\"code\":\"2001\",\"message\":\"too few\"}", fail, c -> vm.training("task-7", c), "POST",
                P + "clone/task-7/commit" + Q);
        // A failed commit reports the server code in errId and its message in msg.
        assertEquals("2001", fail.errId);
        assertEquals("too few", fail.msg);
    }

    @Test
    public void listVoices() throws Exception {
        Result<List<VoiceCloningTaskListBean>> voices = new Result<>();
        call("{\"code\":\"0\",\"message\":\"ok\",\"data\":[{\"id\":5,\"voiceId\":\"v-5\",\"name\":\"Ann\",\"trainState\":\"done\","
                + "\"pretts\":[{\"text\":\"hi\",\"url\":\"http://a/1.mp3\"}]}]}", voices, c -> vm.queryTask(c), "GET",
                P + "user/123/voices" + Q);
        VoiceCloningTaskListBean voice = voices.data.get(0);
        assertEquals(5, voice.getId());
        assertEquals("v-5", voice.getVoiceId());
        assertEquals("done", voice.getTrainState());
        // Each listed voice keeps its nested pretts list of sample texts and URLs.
        assertEquals("http://a/1.mp3", voice.getPretts().get(0).getUrl());

        Result<List<VoiceCloningTaskListBean>> fail = new Result<>();
        call("{\"code\":\"3001\",\"message\":\"no user\"}", fail, c -> vm.queryTask(c), "GET", P + "user/123/voices" + Q);
        assertEquals("3001", fail.errId);
        assertEquals("no user", fail.msg);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deleteVoice() throws Exception {
        Result<String> r = new Result<>();
        call("{\"code\":\"0\",\"message\":\"deleted\"}", r, c -> vm.delete("5", c), "DELETE", P + "voice/5" + Q);
        assertTrue(r.ok);
        // A successful delete gives the reply code "0" as its data.
        assertEquals("0", r.data);

        Result<String> fail = new Result<>();
        call("{\"code\":\"007\",\"message\":\"gone\"}", fail, c -> vm.delete("5", c), "DELETE", P + "voice/5" + Q);
        // Reply code "007" comes back as errId "7", so delete reads the code as a number and
        // writes it back without leading zeros.
        assertEquals("7", fail.errId);
        assertEquals("gone", fail.msg);
    }

    @Test
    public void standaloneSetUp() throws Exception {
        String base = VoiceCloningContent.VOICE_CLONING_BASE_URL;
        String db = VoiceCloningContent.VOICE_CLONING_DB;
        String config = VoiceCloningContent.VOICE_CONFIG_BASE;
        try {
            // Starts the voice SDK alone with its own product id, key and an event value. The base
            // URLs checked next are the ones that value selects.
            VoiceCloningSdk.initialize(RuntimeEnvironment.getApplication(), new VoiceCloningInitConfig.Builder()
                    .productId("p-9").apiKey("k-9").event(3).build());
            assertEquals("https://clone-api.beta.example", VoiceCloningContent.VOICE_CLONING_BASE_URL);
            assertEquals("https://clone-db.beta.example", VoiceCloningContent.VOICE_CLONING_DB);
            // Points the hosts back at the mock server so the standalone manager's request can be
            // recorded.
            VoiceCloningContent.VOICE_CLONING_BASE_URL = base;
            VoiceCloningContent.VOICE_CLONING_DB = db;
            VoiceCloningManager standalone = VoiceCloningSdk.getVoiceCopyManager();
            Result<List<Text>> texts = new Result<>();
            // The query now carries p-9 and k-9, which shows initialize replaced the product info
            // the manager reads.
            call("{\"code\":\"0\",\"data\":[]}", texts, c -> standalone.getText(c), "GET",
                    P + "product/p-9/text?productId=p-9&apikey=k-9");
            assertTrue(texts.ok);
        } finally {
            // Resets the three base URLs and the product info even if an assertion failed, since
            // they are static and shared with the other tests.
            VoiceCloningContent.VOICE_CLONING_BASE_URL = base;
            VoiceCloningContent.VOICE_CLONING_DB = db;
            VoiceCloningContent.VOICE_CONFIG_BASE = config;
            VoiceCloningProductInfo.get().setProductId("product-1");
            VoiceCloningProductInfo.get().setApiKey("voice-key");
        }
    }
}
