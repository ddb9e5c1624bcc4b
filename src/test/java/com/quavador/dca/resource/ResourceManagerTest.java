/*
 * Tests each ResourceManager call against the mobile-app server. For each call it queues a reply,
 * runs the call, and checks the method, path, query parameters or JSON body, then the data decoded
 * for the callback. setUp signs in and selects dev1, so user_id 123 and device_id dev1 appear in
 * most queries. Most replies are built with TestSdk.data, Leting replies with data applied twice,
 * and picture-book replies are raw JSON sent through a separate client. The last test clears the
 * token and checks that calls fail locally with a negative code and send nothing.
 */
package com.quavador.dca.resource;

import static com.quavador.dca.TestSdk.APP;
import static com.quavador.dca.TestSdk.data;
import static com.quavador.dca.TestSdk.fail;
import static com.quavador.dca.TestSdk.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.entity.child.ChildBatchDetail;
import com.quavador.dca.entity.kidsistudy.PicBookInfo;
import com.quavador.dca.entity.kidsistudy.PicBookInfoRequest;
import com.quavador.dca.entity.kidsistudy.PicBookRecommend;
import com.quavador.dca.entity.kidsistudy.PicBookRecommendRequest;
import com.quavador.dca.entity.kidsistudy.PicBookRecordRequest;
import com.quavador.dca.entity.kidsistudy.PicBookRecordResponse;
import com.quavador.dca.entity.kidsistudy.ReadRecordDataRequest;
import com.quavador.dca.entity.kidsistudy.ReadStatistics;
import com.quavador.dca.entity.kidsistudy.RecommendDetail;
import com.quavador.dca.entity.kidsistudy.RecommendDetailRequest;
import com.quavador.dca.entity.tvui.MeowBean;
import com.quavador.dca.entity.tvui.TVBatchBean;
import com.quavador.dca.entity.tvui.TVMoreBatchBean;
import com.quavador.dca.resource.bean.comm.Category;
import com.quavador.dca.resource.bean.comm.CommAlbum;
import com.quavador.dca.resource.bean.comm.ResCommType;
import com.quavador.dca.resource.bean.comm.Track;
import com.quavador.dca.resource.bean.idaddy.IDaddyAlbumRequest;
import com.quavador.dca.resource.bean.idaddy.IDaddySearchAlbumRequest;
import com.quavador.dca.resource.bean.idaddy.IDaddySearchTrackRequest;
import com.quavador.dca.resource.bean.idaddy.IDaddyTrackRequest;
import com.quavador.dca.resource.bean.leting.Catalog;
import com.quavador.dca.resource.bean.leting.Feedback;
import com.quavador.dca.resource.bean.leting.GetVideoRequest;
import com.quavador.dca.resource.bean.leting.SearchVideoRequest;
import com.quavador.dca.resource.bean.leting.VideoResult;
import com.quavador.dca.resource.bean.radio.Radio;
import com.quavador.dca.resource.bean.radio.RadioCategory;
import com.quavador.dca.resource.bean.search.Audio;
import com.quavador.dca.resource.bean.search.Hifi;
import com.quavador.dca.resource.bean.search.News;
import com.quavador.dca.resource.bean.search.SearchResult;
import com.quavador.dca.resource.bean.search.SearchType;
import com.quavador.dui.account.AccountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {
    /**
     * Prefix of the resource endpoints. F is the forward/ subtree used by the album, track, radio
     * and iDaddy calls.
     */
    private static final String R = "/mobile-app/api/resource/";
    private static final String F = R + "forward/";
    /**
     * Expected source value for story album lists and story track searches, compared in its
     * percent-encoded form.
     */
    private static final String BLACKLIST = "%5B%22breeze%22%5D";
    private ResourceManager rm;

    @Before
    public void setUp() throws Exception {
        TestSdk.signIn();
        TestSdk.selectDevice("dev1");
        rm = DcaSdk.getResourceManager();
    }

    /** TestSdk.call on APP that also expects a successful callback. */
    public static RecordedRequest call(String json, Result r, Consumer<Result> c, String method, String path)
            throws Exception {
        // Raw casts let one helper accept a Result of any data type. The assertion uses the
        // callback's message as its failure text, so a failed call shows the reason the SDK
        // reported.
        RecordedRequest req = TestSdk.call(APP, json, r, (Consumer) c, method, path);
        assertTrue(r.msg, r.ok);
        return req;
    }

    @Test
    public void commonAlbumsAndTracks() throws Exception {
        Result<List<CommAlbum>> albums = new Result<>();
        RecordedRequest req = call(data("{\"albums\":[{\"id\":\"a1\"}]}"), albums,
                c -> rm.getCommResAlbums(ResCommType.STORY, 20, 1, c), "GET", F + "story/album/list");
        // STORY album lists send page and pageSize as given plus the encoded source, and tags is
        // expected as null. Argument order is pageSize then page: 20, 1 gives pageSize 20, page 1.
        has(req, "page", "1", "pageSize", "20", "source", BLACKLIST, "tags", null);
        CommAlbum album = albums.data.get(0);
        assertEquals("a1", album.getId());
        // Each decoded album carries the type it was requested with. getCommResTracks below picks
        // the story path from the album alone.
        assertEquals(ResCommType.STORY, album.getResCommType());

        req = call(data("{}"), new Result<>(), c -> rm.getCommResAlbums(ResCommType.PING_SHU, 10, 2, c), "GET",
                F + ResCommType.PING_SHU.getType() + "/album/list");
        // PING_SHU is the reverse of STORY: it sends a tags value and no source.
        has(req, "tags", "评书", "source", null);

        Result<List<Track>> tracks = new Result<>();
        req = call(data("{\"tracks\":[{\"id\":\"t1\"},{}]}"), tracks, c -> rm.getCommResTracks(album, 10, 3, c),
                "GET", F + "story/track/getByAlbumId");
        // Track lookups send the album's id as albumId and source as plain breeze, not the encoded
        // value used for album lists.
        has(req, "albumId", "a1", "page", "3", "pageSize", "10", "source", "breeze");
        // The second, empty track object is still decoded into the list; only the first is
        // checked.
        assertEquals("t1", tracks.data.get(0).getId());
    }

    @Test
    public void keywordSearch() throws Exception {
        Result<List<CommAlbum>> albums = new Result<>();
        RecordedRequest req = call(data("{\"albums\":[{\"id\":\"b1\"}]}"), albums, c -> rm.searchAlbums("cat", 5, 3, c),
                "GET", F + "breeze/album/list");
        // Keyword searches go to the breeze album and track lists with the keyword as title.
        // Arguments are (keyword, pageSize, page), so 5, 3 gives pageSize 5 and page 3.
        has(req, "title", "cat", "page", "3", "pageSize", "5");
        assertEquals("b1", albums.data.get(0).getId());

        Result<List<Track>> tracks = new Result<>();
        req = call(data("{\"tracks\":[{\"url\":\"u1\"}]}"), tracks, c -> rm.getTracksBySearchAlbumId("b1", 5, 2, c),
                "GET", F + "breeze/track/getByAlbumId");
        // Tracks of a searched album are fetched by its id on the breeze path, with the same
        // pageSize-then-page order: 5, 2.
        has(req, "albumId", "b1", "page", "2", "pageSize", "5");
        assertEquals("u1", tracks.data.get(0).getUrl());

        req = call(data("{\"tracks\":[{\"title\":\"Dog\"}]}"), tracks = new Result<>(), c -> rm.searchTracks("dog", 8, 4, c),
                "GET", F + "breeze/track/list");
        has(req, "title", "dog", "page", "4", "pageSize", "8");
        assertEquals("Dog", tracks.data.get(0).getTitle());
    }

    @Test
    public void storiesByAge() throws Exception {
        Result<List<Track>> tracks = new Result<>();
        RecordedRequest req = call(data("{\"tracks\":[{},{\"id\":\"s2\"}]}"), tracks,
                c -> rm.searchStory("3-6", "sleep", 2, 15, c), "GET", F + "story/track/list");
        // searchStory puts its first argument, "3-6" here, in title and its second in tags. Its
        // numbers come page first: 2, 15 gives page 2, pageSize 15, the reverse of the keyword
        // searches.
        has(req, "title", "3-6", "tags", "sleep", "page", "2", "pageSize", "15", "source", BLACKLIST);
        assertEquals("s2", tracks.data.get(1).getId());
    }

    @Test
    public void radio() throws Exception {
        Result<List<RadioCategory>> cats = new Result<>();
        // The category reply is a bare array. The empty first element makes the test take index 1,
        // whose id feeds the next call.
        call(data("[{},{\"id\":\"c1\",\"name\":\"News\"}]"), cats, c -> rm.getRadioCategory(c), "GET", F + "liveradio/cat");
        assertEquals("News", cats.data.get(1).getName());

        Result<List<Radio>> radios = new Result<>();
        has(call(data("[{\"url\":\"u1\"}]"), radios, c -> rm.getRadio(cats.data.get(1).getId(), c), "GET",
                F + "liveradio/queryByCatId"), "catId", "c1");
        assertEquals("u1", radios.data.get(0).getUrl());
        // A reply with errcode 500 and errmsg busy must reach the callback as code 500 and message
        // busy.
        fail(APP, "{\"errcode\":500,\"errmsg\":\"busy\"}", c -> rm.getRadio("c1", c), 500, "busy");
    }

    @Test
    public void idaddy() throws Exception {
        Result<List<Category>> cats = new Result<>();
        RecordedRequest req = call(data("{\"cats\":[{\"id\":\"c7\"}]}"), cats, c -> rm.getIDaddyCategory("p", "d", c), "GET",
                F + "idaddy/cat/list");
        // free=1 is sent even though the call has no such argument.
        has(req, "productId", "p", "deviceId", "d", "free", "1");
        assertEquals("c7", cats.data.get(0).getId());

        IDaddyAlbumRequest album = new IDaddyAlbumRequest();
        album.setProductId("p");
        album.setCategoryId("c7");
        album.setOffset(10);
        album.setLimit(20);
        Result<List<CommAlbum>> albums = new Result<>();
        req = call(data("{\"albums\":[{\"id\":\"w1\"}]}"), albums, c -> rm.getIDaddyAlbum(album, c), "GET",
                F + "idaddy/work/list");
        // categoryId from the request object is sent as catIds, and offset and limit exactly as
        // set, 10 and 20; free=1 is added here too.
        has(req, "productId", "p", "catIds", "c7", "offset", "10", "limit", "20", "free", "1");
        assertEquals("w1", albums.data.get(0).getId());

        IDaddyTrackRequest track = new IDaddyTrackRequest();
        track.setAlbumId("w1");
        track.setLimit(5);
        Result<List<Track>> tracks = new Result<>();
        req = call(data("{\"tracks\":[{\"title\":\"Bear\"}]}"), tracks, c -> rm.getIDaddyTrack(track, c), "GET", F + "idaddy/audio/list");
        // offset was never set, so it is sent as 0, the int default. The album id goes out as
        // workId.
        has(req, "workId", "w1", "offset", "0", "limit", "5");
        assertEquals("Bear", tracks.data.get(0).getTitle());

        IDaddySearchAlbumRequest sa = new IDaddySearchAlbumRequest();
        sa.setKeyword("bear");
        sa.setMatching(1);
        req = call(data("{\"albums\":[]}"), new Result<>(), c -> rm.searchIDaddyAlbum(sa, c), "GET", F + "idaddy/work/search");
        // The search request's matching value is sent as set, 1.
        has(req, "keyword", "bear", "matching", "1");

        IDaddySearchTrackRequest st = new IDaddySearchTrackRequest();
        st.setKeyword("bear");
        st.setCatIds("c7");
        st.setScoped(1);
        req = call(data("{\"tracks\":[]}"), new Result<>(), c -> rm.searchIDaddyTrack(st, c), "GET", F + "idaddy/audio/search");
        has(req, "keyword", "bear", "catIds", "c7", "scoped", "1");
    }

    @Test
    public void leting() throws Exception {
        String l = "/mobile-app/api/leting/";
        Result<List<Catalog>> cats = new Result<>();
        // Leting replies are wrapped by data twice, so the decoded list sits one level deeper than
        // in the other calls.
        RecordedRequest req = call(data(data("[{},{\"id\":\"cat1\"}]")), cats, c -> rm.getLetingCatalogs("pid1", "uid1", c), "GET",
                l + "catalogs");
        // The product id goes out as pid and the user id as uid.
        has(req, "uid", "uid1", "pid", "pid1");
        assertEquals("cat1", cats.data.get(1).getId());

        GetVideoRequest get = new GetVideoRequest();
        get.setCatalogId("cat1");
        get.setUid("uid1");
        get.setProductId("pid1");
        get.setSize(10);
        Result<VideoResult> videos = new Result<>();
        req = call(data(data("{\"total\":1,\"list\":[{\"url\":\"u1\"}]}")), videos, c -> rm.getLetingVideoByCatalogId(get, c),
                "GET", l + "catalogsById");
        // city was never set, so it is expected as null.
        has(req, "catalogId", "cat1", "uid", "uid1", "pid", "pid1", "size", "10", "city", null);
        assertEquals("u1", videos.data.getList().get(0).getUrl());

        SearchVideoRequest search = new SearchVideoRequest();
        search.setUid("uid1");
        search.setProductId("pid1");
        search.setKeyword("rain");
        search.setDate("2024-05-01");
        // The search fields are sent under their own names, with the product id again renamed to
        // pid.
        req = call(data(data("{}")), new Result<>(), c -> rm.searchLetingVideo(search, c), "GET", l + "search");
        has(req, "uid", "uid1", "pid", "pid1", "keyword", "rain", "date", "2024-05-01");

        Feedback feedback = new Feedback();
        feedback.setId("v1");
        feedback.setContent("good");
        req = call(data(data("null")), new Result<>(), c -> rm.letingFeedback("pid1", "uid1", feedback, c), "POST", l + "feedback");
        has(req, "uid", "uid1", "pid", "pid1");
        // The feedback body holds only the fields that were set, id then content.
        assertEquals("{\"id\":\"v1\",\"content\":\"good\"}", req.getBody().readUtf8());
        // For Leting, the errcode and errmsg sit inside one data wrapper and must still reach the
        // callback as 7 and bad.
        fail(APP, data("{\"errcode\":7,\"errmsg\":\"bad\"}"), c -> rm.letingFeedback("pid1", "uid1", new Feedback(), c), 7, "bad");
    }

    /** The picture-book hosts are absolute: a client of the test's own moves them under the stand-in, host as first segment. */
    @Test
    public void pictureBooks() throws Exception {
        OkHttpClient client = DcaSdk.getHttpClient().newBuilder().addInterceptor(chain -> chain.proceed(chain.request()
                .newBuilder().url(chain.request().url().toString().replace("https://", DcaConstants.APP_SERVER_BASE_URL + "/")).build()))
                .build();
        // A ResourceManagerImpl is built directly over this Retrofit's ResourceApi, so only these
        // picture-book calls use the rewriting client.
        ResourceManager kids = new ResourceManagerImpl(new Retrofit.Builder().client(client).baseUrl(DcaConstants.APP_SERVER_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ResourceApi.class));
        String api = "/api.kidsistudy.com/";
        PicBookInfoRequest info = new PicBookInfoRequest();
        info.setBookId("b1");
        Result<PicBookInfo> book = new Result<>();
        // Picture-book replies are plain JSON, not wrapped by data. The book-info call goes to the
        // mp host, while the others use the api host.
        RecordedRequest req = call("{\"title\":\"Moon\"}", book, c -> kids.getPicBookInfo(info, c), "POST",
                "/mp.kidsistudy.com/mpPicbook/getMiniProgramBookInfo");
        assertEquals("{\"bookId\":\"b1\"}", req.getBody().readUtf8());
        assertEquals("Moon", book.data.getTitle());
        // The machineCode header carries 123, the same value other calls send as user_id.
        assertEquals("123", req.getHeader("machineCode"));
        PicBookRecommendRequest page = new PicBookRecommendRequest();
        page.setPage(2);
        page.setPageSize(10);
        Result<PicBookRecommend> recommends = new Result<>();
        req = call("{\"total\":1,\"list\":[{\"recommendId\":\"r1\"}]}", recommends, c -> kids.getPicBookRecommend(page, c),
                "POST", api + "recommend/getCompleteSystemRecommend");
        assertEquals("{\"page\":2,\"pageSize\":10}", req.getBody().readUtf8());
        RecommendDetailRequest detail = new RecommendDetailRequest();
        // The recommend id comes from the previous decoded reply, chaining the two calls.
        detail.setRecommendId(recommends.data.getList().get(0).getRecommendId());
        Result<RecommendDetail> books = new Result<>();
        req = call("{\"list\":[{\"bookId\":\"b1\"}]}", books, c -> kids.getPicBookRecommendDetail(detail, c), "POST",
                api + "recommend/getRecommendDetailed");
        assertEquals("{\"recommendId\":\"r1\"}", req.getBody().readUtf8());
        assertEquals("b1", books.data.getList().get(0).getBookId());
        Result<ReadStatistics> stats = new Result<>();
        // getUserReadRecordStatistics takes no request object, yet is still a POST.
        call("{\"bookCount\":3}", stats, c -> kids.getUserReadRecordStatistics(c), "POST",
                api + "readrecord/getUserReadRecordStatistics");
        assertEquals(3, stats.data.getBookCount());
        ReadRecordDataRequest records = new ReadRecordDataRequest();
        records.setPageSize(5);
        req = call("{\"statusCode\":0}", new Result<>(), c -> kids.getUserReadRecordData(records, c), "POST",
                api + "readrecord/getUserReadRecordStatisticsDetailed");
        // page was never set but is still sent as 0, since an int field is never null and so is
        // not dropped.
        assertEquals("{\"page\":0,\"pageSize\":5}", req.getBody().readUtf8());

        PicBookRecordRequest record = new PicBookRecordRequest();
        record.setBookId("b1");
        record.setDuration(60);
        Result<PicBookRecordResponse> saved = new Result<>();
        req = call("{\"statusCode\":0,\"content\":{\"text\":\"saved\"}}", saved,
                c -> kids.saveReadRecordData(record, c), "POST", api + "readrecord/savePicBookReadRecord");
        // The record body holds only the two fields that were set.
        assertEquals("{\"bookId\":\"b1\",\"duration\":60}", req.getBody().readUtf8());
        assertEquals("saved", saved.data.getContent().getText());
        // A non-zero statusCode counts as failure, with content.text as the message: 3 and "no
        // book".
        fail(APP, "{\"statusCode\":3,\"content\":{\"text\":\"no book\"}}",
                c -> kids.saveReadRecordData(new PicBookRecordRequest(), c), 3, "no book");
        // A bodiless HTTP 500 must reach the callback as code 500 for both read-record calls. take
        // consumes each request, so it cannot be mistaken for the next one.
        for (Consumer<Result> failing : Arrays.<Consumer<Result>>asList(c -> kids.saveReadRecordData(record, c),
                c -> kids.getUserReadRecordData(records, c))) {
            APP.enqueue(new MockResponse().setResponseCode(500));
            Result refused = new Result<>();
            failing.accept(refused);
            assertEquals(500, refused.await().code);
            TestSdk.take(APP);
        }
    }

    @Test
    public void typedSearch() throws Exception {
        // LinkedHashMap keeps insertion order, so the types are checked in a fixed sequence, one
        // reply and one request at a time.
        Map<SearchType, Consumer<Result>> searches = new LinkedHashMap<>();
        searches.put(SearchType.GUOXUE, c -> rm.searchGuoxue("moon", c));
        searches.put(SearchType.ERGE, c -> rm.searchErge("moon", c));
        searches.put(SearchType.GUSHI, c -> rm.searchGushi("moon", c));
        searches.put(SearchType.XINWEN, c -> rm.searchXinwen("moon", c));
        searches.put(SearchType.SHICI, c -> rm.searchShici("moon", c));
        searches.put(SearchType.QUYI, c -> rm.searchQuyi("moon", c));
        searches.put(SearchType.HIFI_ALBUM, c -> rm.searchHifiAlbum("moon", c));
        searches.put(SearchType.HIFI_SONG, c -> rm.searchHifiSong("moon", c));
        for (Map.Entry<SearchType, Consumer<Result>> e : searches.entrySet()) {
            Result<SearchResult<?>> r = new Result<>();
            // All typed searches use the same search path, so the type is the only thing that
            // tells them apart.
            RecordedRequest req = call(data("{\"total\":1,\"list\":[{\"id\":\"m1\"}]}"), r, e.getValue(), "GET", R + "search");
            // The type goes out as its numeric id in information. Page 1 and count 50 are sent
            // whichever type is used.
            has(req, "information", e.getKey().getId() + "", "q", "moon", "page", "1", "count", "50", "user_id", "123");
            Object item = r.data.getList().get(0);
            // Depending on the type, the item decodes as Audio, News or Hifi; whichever class it
            // is, its id must be m1.
            assertEquals("m1", item instanceof Audio ? ((Audio) item).getId()
                    : item instanceof News ? ((News) item).getId() : ((Hifi) item).getId());
        }
    }

    @Test
    public void searchHistory() throws Exception {
        String h = "/mobile-app/api/skill/search/history/";
        Result<List<String>> list = new Result<>();
        has(call(data("[\"a\",\"b\"]"), list, c -> rm.getSkillsHistoryList(c), "GET", h + "list"),
                "user_id", "123", "device_id", "dev1");
        // The history reply is a bare array of strings, decoded as-is.
        assertEquals(Arrays.asList("a", "b"), list.data);
        has(call(data("null"), new Result<>(), c -> rm.skillsHotListClean(c), "POST", h + "clean"),
                "user_id", "123", "device_id", "dev1");
    }

    @Test
    public void tvScreens() throws Exception {
        Result<List<MeowBean>> shows = new Result<>();
        // The TV show list sends user_id 1 and device_id 1, not the signed-in 123 and dev1.
        has(call(data("[{\"title\":\"Meow\"}]"), shows, c -> rm.getTVShowList(c), "GET", R + "show/list"),
                "user_id", "1", "device_id", "1");
        assertEquals("Meow", shows.data.get(0).getTitle());

        Result<ArrayList<TVBatchBean>> batches = new Result<>();
        has(call(data("[{},{\"id\":\"tb2\"}]"), batches, c -> rm.getTVBatchList("L1", c), "GET", R + "tv/batch/list"),
                "type", "L1", "user_id", "123", "device_id", "dev1");
        assertEquals("tb2", batches.data.get(1).getId());

        Result<TVMoreBatchBean> more = new Result<>();
        has(call(data("{\"total\":11,\"list\":[{\"id\":\"tb3\"}]}"), more, c -> rm.getTVBatchDetailList("L1", "t", 2, 10, c), "GET",
                R + "tv/batch/detail"), "tag", "L1", "type", "t", "page", "2", "count", "10");
        assertEquals("tb3", more.data.getList().get(0).getId());
    }

    @Test
    public void childBatches() throws Exception {
        Result<List<ChildBatch>> batches = new Result<>();
        has(call(data("[{\"id\":\"b1\"}]"), batches, c -> rm.getBatchList(2, 10, "t", c), "GET", R + "batch/list"),
                "type", "t", "page", "2", "count", "10", "user_id", "123", "device_id", "dev1");
        assertEquals("b1", batches.data.get(0).getId());

        Result<ChildBatchDetail> detail = new Result<>();
        has(call(data("{\"total\":6,\"list\":[{\"id\":\"a1\"}]}"), detail, c -> rm.getBatchDetail("b1", "t", 1, 5, c), "GET",
                R + "batch/detail"), "module_id", "b1", "type", "t", "page", "1", "count", "5");
        assertEquals("a1", detail.data.getList().get(0).getId());

        Result<AlbumResult> albums = new Result<>();
        has(call(data("{\"list\":[{\"title\":\"Bears\"}]}"), albums, c -> rm.getAlbumList("b1", "a1,a2", "t", "new", 3, 6, c),
                "GET", R + "album/browse"),
                "album_id", "b1", "album_source", "a1,a2", "album_type", "t", "information", "new", "page", "3", "count", "6");
        assertEquals("Bears", albums.data.getList().get(0).getTitle());

        has(call(data("{\"total\":8}"), albums = new Result<>(), c -> rm.searchMediaResource("story", 4, 8, c), "GET",
                R + "search/story"), "q", "story", "page", "4", "count", "8", "device_id", "dev1");
        assertEquals(8, albums.data.getTotal());
    }

    @Test
    public void signedOutIsRefused() throws Exception {
        // With the token cleared, the calls below cannot build their user and device parameters.
        AccountManager.getInstance().clearToken();
        int sent = APP.getRequestCount();
        Result<Object> search = new Result<>();
        rm.searchGuoxue("moon", (Result) search);
        // searchGuoxue fails with -4 and its own message, while getBatchList fails with -2. The
        // code depends on which check the call runs.
        assertEquals(-4, search.code);
        assertEquals("user or device info err.", search.msg);
        Result<List<ChildBatch>> batches = new Result<>();
        rm.getBatchList(1, 10, "t", batches);
        assertEquals(-2, batches.code);
        assertEquals("please check login info.", batches.msg);
        // The request count is unchanged, so both calls fail before anything is sent.
        assertEquals(sent, APP.getRequestCount());
    }
}
