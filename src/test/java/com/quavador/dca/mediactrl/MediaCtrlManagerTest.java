/*
 * Drives each MediaCtrlManager call against the mobile-app musicPlayer endpoints. It checks the
 * HTTP method, path, query parameters and JSON body, and for getters the object decoded from the
 * reply. setUp signs in and selects device dev1 before every test, which is where device_id dev1
 * and user_id 123 in the queries come from. The shared call helper from ResourceManagerTest queues
 * the reply, runs the call, takes the request and asserts a successful callback. fail checks that
 * an errcode/errmsg reply reaches the callback as code and message.
 */
package com.quavador.dca.mediactrl;

import static com.quavador.dca.TestSdk.APP;
import static com.quavador.dca.TestSdk.data;
import static com.quavador.dca.TestSdk.fail;
import static com.quavador.dca.TestSdk.has;
import static com.quavador.dca.resource.ResourceManagerTest.call;
import static org.junit.Assert.assertEquals;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlaySongListRequest;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.quavador.dca.entity.music.PlayerMode;
import com.quavador.dca.entity.music.Volume;

import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaCtrlManagerTest {
    private static final String P = "/mobile-app/api/musicPlayer/";
    /**
     * Reply for calls that return nothing, built by TestSdk.data around a null payload.
     */
    private static final String OK = data("null");
    /**
     * Taken fresh in setUp, after the device is selected, so every test uses the current SDK
     * state.
     */
    private MediaCtrlManager mc;

    @Before
    public void setUp() throws Exception {
        TestSdk.signIn();
        TestSdk.selectDevice("dev1");
        mc = DcaSdk.getMediaCtrlManager();
    }

    @Test
    public void startPlayback() throws Exception {
        MusicBean song = new MusicBean();
        song.setId("s1");
        song.setTitle("Rain");
        song.setUrl("http://m.example/s1.mp3");
        PlaySongListRequest songs = new PlaySongListRequest();
        songs.setList(Collections.singletonList(song));
        // Expected JSON of the song. Gson leaves null fields out, so only the three fields that
        // were set appear, in declaration order.
        String json = "{\"id\":\"s1\",\"title\":\"Rain\",\"url\":\"http://m.example/s1.mp3\"}";
        RecordedRequest req = call(OK, new Result<>(), c -> mc.playSongList(songs, c), "POST", P + "listAndPlay");
        has(req, "device_id", "dev1");
        // The songs are sent as a JSON object whose list key holds the array, not as a bare array.
        assertEquals("{\"list\":[" + json + "]}", req.getBody().readUtf8());
        AlbumBean album = new AlbumBean();
        album.setId("a1");
        album.setTitle("Songs");
        req = call(OK, new Result<>(), c -> mc.playAlbum(album, c), "POST", P + "playAlbum");
        // playAlbum adds user_id to the query, which playSongList does not.
        has(req, "device_id", "dev1", "user_id", "123");
        assertEquals("{\"id\":\"a1\",\"title\":\"Songs\"}", req.getBody().readUtf8());
        req = call(OK, new Result<>(), c -> mc.playSong(true, song, c), "POST", P + "play");
        // playSong's boolean goes in the query as is_own, while the song itself is the body.
        has(req, "device_id", "dev1", "is_own", "true");
        assertEquals(json, req.getBody().readUtf8());
        req = call(OK, new Result<>(), c -> mc.playMusicInPlayListByIndex(3, c), "POST", P + "list/play");
        // The index is sent as play_count in the body: index 3 gives {"play_count":3}.
        assertEquals("{\"play_count\":3}", req.getBody().readUtf8());
        has(call(OK, new Result<>(), c -> mc.notifyCollectionPlay(c), "GET", "/mobile-app/api/collection/play"),
                "device_id", "dev1", "user_id", "123");
    }

    @Test
    public void transport() throws Exception {
        has(call(OK, new Result<>(), c -> mc.pause(c), "GET", P + "suspend"), "device_id", "dev1");
        has(call(OK, new Result<>(), c -> mc.resume(c), "GET", P + "continue/play"), "device_id", "dev1");
        Result<MusicBean> song = new Result<>();
        has(call(data("{\"id\":\"s2\",\"title\":\"Next\"}"), song, c -> mc.playNext(c), "GET", P + "next"),
                "device_id", "dev1", "user_id", "123");
        assertEquals("s2", song.data.getId());
        // song is reassigned, so the second call's data is checked on a fresh Result. Only user_id
        // is asserted for playPrev.
        has(call(data("{\"title\":\"Prev\"}"), song = new Result<>(), c -> mc.playPrev(c), "GET", P + "prev"), "user_id", "123");
        assertEquals("Prev", song.data.getTitle());
        // The long argument is sent unchanged as duration: 65000L appears as "65000".
        has(call(OK, new Result<>(), c -> mc.seekTo(65000L, c), "GET", P + "dragPlay"), "device_id", "dev1", "duration", "65000");
    }

    @Test
    public void playerState() throws Exception {
        Result<PlayerListResponse> list = new Result<>();
        has(call(data("{\"total\":21,\"list\":[{\"id\":\"s3\",\"url\":\"http://m.example/s3.mp3\"}]}"), list,
                c -> mc.getMusicPlayList(2, 20, c), "GET", P + "list"), "device_id", "dev1", "user_id", "123", "page", "2", "count", "20");
        assertEquals(21, list.data.getTotal());
        assertEquals("http://m.example/s3.mp3", list.data.getList().get(0).getUrl());
        Result<Volume> volume = new Result<>();
        call(data("{\"volume\":7}"), volume, c -> mc.getVolume(c), "GET", P + "getVolume");
        assertEquals(7, volume.data.getVolume());
        Result<PlayerMode> mode = new Result<>();
        // The reply's curmodel field is decoded into PlayerMode, and setPlayerMode sends the same
        // name as a query parameter.
        call(data("{\"curmodel\":2}"), mode, c -> mc.getPlayerMode(c), "GET", P + "curmodel");
        assertEquals(2, mode.data.getCurmodel());
    }

    @Test
    public void playerSettings() throws Exception {
        RecordedRequest req = call(OK, new Result<>(), c -> mc.setVolume(30, c), "POST", P + "setVolume");
        has(req, "device_id", "dev1");
        assertEquals("{\"volume\":30}", req.getBody().readUtf8());
        has(call(OK, new Result<>(), c -> mc.setPlayerMode(1, c), "POST", P + "model"), "device_id", "dev1", "curmodel", "1");
        // An errcode 9 reply with errmsg offline must reach the callback as code 9 and message
        // offline rather than as success.
        fail(APP, "{\"errcode\":9,\"errmsg\":\"offline\"}", c -> mc.setVolume(30, c), 9, "offline");
    }
}
