/*
 * Declares the Retrofit endpoints of the remote music player under /mobile-app/api. Every method
 * identifies the target with device_id and app_id query parameters, and some also take user_id.
 * Commands return a bare HttpResult, while list, mode, volume and track-change requests return an
 * HttpResult wrapping a typed payload. No request is sent until the returned Call is executed or
 * enqueued.
 */
package com.quavador.dca.mediactrl;

import com.quavador.dca.HttpResult;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlaySongListRequest;
import com.quavador.dca.entity.music.PlayerListRequest;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.quavador.dca.entity.music.PlayerMode;
import com.quavador.dca.entity.music.Volume;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MusicPlayerApi {

    /**
     * Query names are fixed by the annotations, so the unusual argument order (app id first)
     * doesn't change the URL, but callers must pass values in this order.
     */
    @POST("/mobile-app/api/musicPlayer/listAndPlay")
    Call<HttpResult> playSongList(@Query("app_id") String appId, @Query("device_id") String device, @Body PlaySongListRequest body);

    @POST("/mobile-app/api/musicPlayer/playAlbum")
    Call<HttpResult> playAlbum(@Query("device_id") String device, @Query("app_id") String appId, @Query("user_id") String userId, @Body AlbumBean albumBean);

    /**
     * Retrofit appends the boolean as the text true or false in is_own.
     */
    @POST("/mobile-app/api/musicPlayer/play")
    Call<HttpResult> playSong(@Query("device_id") String device, @Query("app_id") String appId, @Query("is_own") boolean isOwn, @Body MusicBean musicBean);

    /**
     * A GET that still changes playback; the response carries a MusicBean payload, as does prev
     * below.
     */
    @GET("/mobile-app/api/musicPlayer/next")
    Call<HttpResult<MusicBean>> playNext(@Query("device_id") String device, @Query("app_id") String appId, @Query("user_id") String userId);

    @GET("/mobile-app/api/musicPlayer/prev")
    Call<HttpResult<MusicBean>> playPrev(@Query("device_id") String device, @Query("app_id") String appId, @Query("user_id") String userId);

    @POST("/mobile-app/api/musicPlayer/list/play")
    Call<HttpResult> playPlayerList(@Query("app_id") String appId, @Query("device_id") String device, @Body PlayerListRequest bodyParams);

    @GET("/mobile-app/api/musicPlayer/suspend")
    Call<HttpResult> pause(@Query("device_id") String device, @Query("app_id") String appId);

    @GET("/mobile-app/api/musicPlayer/continue/play")
    Call<HttpResult> resume(@Query("device_id") String device, @Query("app_id") String appId);

    /**
     * The only endpoint outside the musicPlayer path; the user id sits between the device and app
     * ids in the signature.
     */
    @GET("/mobile-app/api/collection/play")
    Call<HttpResult> notifyCollectionPlay(@Query("device_id") String device, @Query("user_id") String userId, @Query("app_id") String appId);

    /**
     * page and count are plain integer query values, e.g. page=1&count=20.
     */
    @GET("/mobile-app/api/musicPlayer/list")
    Call<HttpResult<PlayerListResponse>> getMusicPlayList(@Query("device_id") String device, @Query("app_id") String appId, @Query("user_id") String userId, @Query("page") int page, @Query("count") int count);

    @GET("/mobile-app/api/musicPlayer/getVolume")
    Call<HttpResult<Volume>> getVolume(@Query("device_id") String device, @Query("app_id") String appId);

    @POST("/mobile-app/api/musicPlayer/setVolume")
    Call<HttpResult> setVolume(@Query("device_id") String device, @Query("app_id") String appId, @Body Volume volume);

    /**
     * The long is written as the duration query parameter, e.g. a seekPosition of 30000 becomes
     * duration=30000.
     */
    @GET("/mobile-app/api/musicPlayer/dragPlay")
    Call<HttpResult> seekTo(@Query("device_id") String device, @Query("app_id") String appId, @Query(value = "duration") long seekPosition);

    @GET("/mobile-app/api/musicPlayer/curmodel")
    Call<HttpResult<PlayerMode>> getPlayerMode(@Query("device_id") String device, @Query("app_id") String appId);

    /**
     * Although this is a POST, the mode travels as the curmodel query parameter and no body is
     * declared.
     */
    @POST("/mobile-app/api/musicPlayer/model")
    Call<HttpResult> setPlayerMode(@Query("device_id") String device, @Query("app_id") String appId, @Query("curmodel") int mode);
}
