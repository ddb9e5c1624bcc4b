/*
 * Declares the Retrofit service that turns each method call into an HTTP request, mapping its
 * arguments to query parameters, path segments or a request body. Most endpoints use relative
 * paths under /mobile-app/api, which resolve against the base URL of the Retrofit instance that
 * builds this interface. The picture-book and reading-record methods carry absolute URLs, which
 * override that base. Relative endpoints answer inside HttpResult, and the leting endpoints nest a
 * second HttpResult inside the first. Each method only builds a Call, and nothing is sent until
 * the caller executes or enqueues it.
 */
package com.quavador.dca.resource;

import com.quavador.dca.HttpResult;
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
import com.quavador.dca.entity.kidsistudy.ReadingRecordDetail;
import com.quavador.dca.entity.kidsistudy.RecommendDetail;
import com.quavador.dca.entity.kidsistudy.RecommendDetailRequest;
import com.quavador.dca.entity.tvui.MeowBean;
import com.quavador.dca.entity.tvui.TVBatchBean;
import com.quavador.dca.entity.tvui.TVMoreBatchBean;
import com.quavador.dca.resource.bean.comm.CategoryResult;
import com.quavador.dca.resource.bean.comm.CommAlbumResult;
import com.quavador.dca.resource.bean.comm.TrackResult;
import com.quavador.dca.resource.bean.leting.Catalog;
import com.quavador.dca.resource.bean.leting.Feedback;
import com.quavador.dca.resource.bean.leting.VideoResult;
import com.quavador.dca.resource.bean.radio.Radio;
import com.quavador.dca.resource.bean.radio.RadioCategory;
import com.quavador.dca.resource.bean.search.Audio;
import com.quavador.dca.resource.bean.search.Hifi;
import com.quavador.dca.resource.bean.search.News;
import com.quavador.dca.resource.bean.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Shared identifiers use different key spellings across methods (user_id or uid, device_id or
 * deviceId) and appear in different orders. Each parameter's annotation, not its position, decides
 * the key that is sent.
 */
public interface ResourceApi {
    /**
     * The ints are primitives, so "page" and "count" are always sent and can never be left out.
     */
    @GET("/mobile-app/api/resource/batch/list")
    Call<HttpResult<List<ChildBatch>>> getChildBatchList(
            @Query("user_id") String userId,
            @Query("app_id") String appId,
            @Query("device_id") String deviceId,
            @Query("type") String type,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * The absolute URL sends this request to that host whatever base URL the client has. The
     * request object is written as the body by the configured converter, and the reply is read
     * straight into PicBookInfo with no HttpResult envelope.
     */
    @POST("https://mp.kidsistudy.com/mpPicbook/getMiniProgramBookInfo")
    Call<PicBookInfo> getPicBookInfo(@Body PicBookInfoRequest request);

    /**
     * Uses the same absolute-URL pattern as getPicBookInfo but targets a different host than that
     * method.
     */
    @POST("https://api.kidsistudy.com/recommend/getCompleteSystemRecommend")
    Call<PicBookRecommend> getPicBookRecommend(@Body PicBookRecommendRequest request);

    /**
     * Saves a read record by POST, and the reply type is its own class rather than HttpResult.
     */
    @POST("https://api.kidsistudy.com/readrecord/savePicBookReadRecord")
    Call<PicBookRecordResponse> savePicBookRecord(@Body PicBookRecordRequest request);

    /**
     * Unlike getChildBatchList, sends no paging pair, so the whole list comes back in one call. A
     * null String argument is dropped from the query string by Retrofit rather than sent as an
     * empty value.
     */
    @GET("/mobile-app/api/resource/tv/batch/list")
    Call<HttpResult<ArrayList<TVBatchBean>>> getTvBatchList(
            @Query("app_id") String appId,
            @Query("device_id") String deviceId,
            @Query("user_id") String userId,
            @Query("type") String type
    );

    /**
     * Takes the same page and count pair as getChildBatchList and adds module_id to the query.
     */
    @GET("/mobile-app/api/resource/batch/detail")
    Call<HttpResult<ChildBatchDetail>> getBatchDetail(
            @Query("user_id") String userId,
            @Query("app_id") String appId,
            @Query("module_id") String moduleId,
            @Query("device_id") String deviceId,
            @Query("type") String type,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * The body object is serialized by the converter, and the reply is read directly as
     * ReadingRecordDetail.
     */
    @POST("https://api.kidsistudy.com/readrecord/getUserReadRecordStatisticsDetailed")
    Call<ReadingRecordDetail> getReadRecordDetail(@Body ReadRecordDataRequest dataRequest);

    @POST("https://api.kidsistudy.com/readrecord/getUserReadRecordStatistics ")
    Call<ReadStatistics> getReadStatistics();

    /**
     * Follows the same absolute-URL, body-in, unwrapped-reply pattern as the other recommend call.
     */
    @POST("https://api.kidsistudy.com/recommend/getRecommendDetailed")
    Call<RecommendDetail> getRecommendDetail(@Body RecommendDetailRequest recommend);

    /**
     * Retrofit URL-encodes "q", so search text with spaces or non-ASCII characters needs no
     * escaping by the caller.
     */
    @GET("/mobile-app/api/resource/search/story")
    Call<HttpResult<AlbumResult>> searchStory(
            @Query("app_id") String appId,
            @Query("user_id") String userId,
            @Query("device_id") String deviceId,
            @Query("q") String q,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * Sends nine query keys. For example, albumId "42", page 1 and count 20 produce
     * album_id=42&page=1&count=20 among the others, and any null String argument is left out.
     */
    @GET("/mobile-app/api/resource/album/browse")
    Call<HttpResult<AlbumResult>> browseAlbum(
            @Query("user_id") String userId,
            @Query("app_id") String appId,
            @Query("device_id") String deviceId,
            @Query("album_id") String albumId,
            @Query("album_source") String albumSrc,
            @Query("album_type") String albumType,
            @Query("information") String information,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * Sends only the three identifiers, with no paging, so the reply holds the full show list.
     */
    @GET("/mobile-app/api/resource/show/list")
    Call<HttpResult<List<MeowBean>>> getShowList(
            @Query("user_id") String userId,
            @Query("app_id") String appId,
            @Query("device_id") String deviceId
    );

    /**
     * searchHifi, searchAudio and searchNews hit the same path with the same keys. With equal
     * arguments they send identical requests, and only the declared element type decides how the
     * converter reads the returned list.
     */
    @GET("/mobile-app/api/resource/search")
    Call<HttpResult<SearchResult<Hifi>>> searchHifi(
            @Query("app_id") String appId,
            @Query("user_id") String userId,
            @Query("information") String information,
            @Query("q") String q,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * Uses the same request as searchHifi, but the reply list is parsed as Audio.
     */
    @GET("/mobile-app/api/resource/search")
    Call<HttpResult<SearchResult<Audio>>> searchAudio(
            @Query("app_id") String appId,
            @Query("user_id") String userId,
            @Query("information") String information,
            @Query("q") String q,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * Uses the same request again, with the reply list parsed as News.
     */
    @GET("/mobile-app/api/resource/search")
    Call<HttpResult<SearchResult<News>>> searchNews(
            @Query("app_id") String appId,
            @Query("user_id") String userId,
            @Query("information") String information,
            @Query("q") String q,
            @Query("page") int page,
            @Query("count") int count
    );


    /**
     * Filters by tag instead of module_id and sends no device_id, which differs from
     * getBatchDetail.
     */
    @GET("/mobile-app/api/resource/tv/batch/detail")
    Call<HttpResult<TVMoreBatchBean>> getTvBatchDetail(
            @Query("app_id") String appId,
            @Query("user_id") String userId,
            @Query("tag") String tag,
            @Query("type") String type,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * The history comes back as plain strings inside the envelope.
     */
    @GET("/mobile-app/api/skill/search/history/list")
    Call<HttpResult<List<String>>> getSearchHistory(@Query("app_id") String appId,
                                                    @Query("user_id") String userId,
                                                    @Query("device_id") String deviceId);

    /**
     * A POST whose values all travel in the query string with no body. The raw HttpResult leaves
     * its payload untyped, so callers can rely only on the envelope.
     */
    @POST("/mobile-app/api/skill/search/history/clean")
    Call<HttpResult> cleanSearchHistory(@Query("app_id") String appId,
                                        @Query("user_id") String userId,
                                        @Query("device_id") String deviceId);

    /**
     * The outer HttpResult is this server's envelope and the inner one holds the catalog list. A
     * caller must unwrap and check both levels to reach the catalogs.
     */
    @GET("/mobile-app/api/leting/catalogs")
    Call<HttpResult<HttpResult<List<Catalog>>>> getLetingCatalogs(
            @Query("app_id") String appId,
            @Query("uid") String uid,
            @Query("pid") String pid
    );

    /**
     * distinct and size are primitives and always sent, while province, city, keyword and date are
     * omitted when null. The reply is double-wrapped like getLetingCatalogs.
     */
    @GET("/mobile-app/api/leting/search")
    Call<HttpResult<HttpResult<VideoResult>>> searchLeting(
            @Query("app_id") String appId,
            @Query("uid") String uid,
            @Query("pid") String pid,
            @Query("catalog") String catalog,
            @Query("province") String province,
            @Query("city") String city,
            @Query("keyword") String keyword,
            @Query("distinct") int distinct,
            @Query("size") int size,
            @Query("date") String date
    );

    /**
     * Takes the same filters as searchLeting minus date, plus catalogId, under a different path.
     */
    @GET("/mobile-app/api/leting/catalogsById")
    Call<HttpResult<HttpResult<VideoResult>>> getLetingCatalogVideos(
            @Query("app_id") String appId,
            @Query("catalogId") String catalogId,
            @Query("uid") String uid,
            @Query("pid") String pid,
            @Query("province") String province,
            @Query("city") String city,
            @Query("keyword") String keyword,
            @Query("distinct") int distinct,
            @Query("size") int size
    );

    /**
     * Mixes identifiers in the query string with a Feedback object serialized as the body. The
     * reply is a double envelope with no typed payload.
     */
    @POST("/mobile-app/api/leting/feedback")
    Call<HttpResult<HttpResult>> postLetingFeedback(
            @Query("app_id") String appId,
            @Query("uid") String uid,
            @Query("pid") String pid,
            @Body Feedback feedback
    );

    /**
     * Because free is an int, a value is always sent and the endpoint cannot be called without it.
     */
    @GET("/mobile-app/api/resource/forward/idaddy/cat/list")
    Call<HttpResult<CategoryResult>> getIdaddyCategoryList(
            @Query("productId") String productId,
            @Query("deviceId") String deviceId,
            @Query("app_id") String appId,
            @Query("free") int free
    );

    /**
     * Pages by offset and limit rather than page and count. For example, the third page of 10
     * items is offset 20, limit 10.
     */
    @GET("/mobile-app/api/resource/forward/idaddy/work/list")
    Call<HttpResult<CommAlbumResult>> getIdaddyWorkList(
            @Query("productId") String productId,
            @Query("app_id") String appId,
            @Query("deviceId") String deviceId,
            @Query("catIds") String catIds,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("free") int free
    );

    /**
     * Pages by offset and limit like getIdaddyWorkList, but workId replaces catIds and the reply
     * is a track list.
     */
    @GET("/mobile-app/api/resource/forward/idaddy/audio/list")
    Call<HttpResult<TrackResult>> getIdaddyAudioList(
            @Query("productId") String productId,
            @Query("app_id") String appId,
            @Query("deviceId") String deviceId,
            @Query("workId") String workId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("free") int free
    );

    /**
     * The {type} segment is replaced by the type argument. For example, type "breeze" gives
     * /mobile-app/api/resource/forward/breeze/album/list, the same path as getBreezeAlbumList, but
     * with tags and source added.
     */
    @GET("/mobile-app/api/resource/forward/{type}/album/list")
    Call<HttpResult<CommAlbumResult>> getAlbumListByType(
            @Path("type") String type,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("tags") String tags,
            @Query("app_id") String appId,
            @Query("source") String source
    );

    /**
     * Fixes the breeze segment and filters by title instead of tags and source.
     */
    @GET("/mobile-app/api/resource/forward/breeze/album/list")
    Call<HttpResult<CommAlbumResult>> getBreezeAlbumList(
            @Query("app_id") String appId,
            @Query("title") String title,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * Substitutes {type} into the track path in the same way as getAlbumListByType, and pages with
     * page and pageSize.
     */
    @GET("/mobile-app/api/resource/forward/{type}/track/getByAlbumId")
    Call<HttpResult<TrackResult>> getAlbumListByTypeTrack(
            @Path("type") String type,
            @Query("albumId") String albumId,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("source") String source,
            @Query("app_id") String appId
    );

    /**
     * Reaches the path that getAlbumListByTypeTrack gives for type "breeze", but without the
     * source key.
     */
    @GET("/mobile-app/api/resource/forward/breeze/track/getByAlbumId")
    Call<HttpResult<TrackResult>> getBreezeTrackByAlbumId(
            @Query("app_id") String appId,
            @Query("albumId") String albumId,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );


    /**
     * matching is an int and so is always sent, alongside the offset and limit paging.
     */
    @GET("/mobile-app/api/resource/forward/idaddy/work/search")
    Call<HttpResult<CommAlbumResult>> searchIdaddyWork(
            @Query("productId") String productId,
            @Query("app_id") String appId,
            @Query("deviceId") String deviceId,
            @Query("keyword") String keyword,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("free") int free,
            @Query("matching") int matching
    );

    /**
     * Extends searchIdaddyWork with catIds and scoped. catIds is dropped when null, while scoped
     * is always sent.
     */
    @GET("/mobile-app/api/resource/forward/idaddy/audio/search")
    Call<HttpResult<TrackResult>> searchIdaddyAudio(
            @Query("productId") String productId,
            @Query("app_id") String appId,
            @Query("deviceId") String deviceId,
            @Query("keyword") String keyword,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("free") int free,
            @Query("matching") int matching,
            @Query("catIds") String catIds,
            @Query("scoped") int scoped
    );

    /**
     * Follows the breeze title-filter pattern of getBreezeAlbumList but returns tracks.
     */
    @GET("/mobile-app/api/resource/forward/breeze/track/list")
    Call<HttpResult<TrackResult>> getBreezeTrackList(
            @Query("app_id") String appId,
            @Query("title") String title,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * Its path has the fixed story segment, and it takes both title and tags filters plus source.
     */
    @GET("/mobile-app/api/resource/forward/story/track/list")
    Call<HttpResult<TrackResult>> getStoryTrackList(
            @Query("title") String title,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("tags") String tags,
            @Query("app_id") String appId,
            @Query("source") String source
    );

    /**
     * Takes only app_id, with no paging, and returns the whole category list.
     */
    @GET("/mobile-app/api/resource/forward/liveradio/cat")
    Call<HttpResult<List<RadioCategory>>> getRadioCategories(
            @Query("app_id") String appId
    );

    /**
     * catId is the only filter besides app_id, and a null catId is omitted from the query rather
     * than sent.
     */
    @GET("/mobile-app/api/resource/forward/liveradio/queryByCatId")
    Call<HttpResult<List<Radio>>> getRadioByCatId(
            @Query("app_id") String appId,
            @Query("catId") String catId
    );

}
