/*
 * Declares the app server's endpoints for Retrofit. Each method returns a Call whose JSON body is
 * decoded into HttpResult, with errcode and data carrying the outcome, and every endpoint takes
 * app_id as a query parameter.
 */
package com.quavador.dca.app;

import com.quavador.dca.HttpResult;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.dca.entity.others.Advertisement;
import com.quavador.dca.entity.user.AboutUsBean;
import com.quavador.dca.entity.user.ImageUploadBean;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.dca.entity.user.UserFeedbackRequest;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the app server for app-level data.
 */
public interface AppApi {

    /**
     * The leading slash makes each path start at the host root of the base URL, dropping any path
     * the base URL has.
     */
    @GET("/mobile-app/api/app/account/advertisement")
    Call<HttpResult<Advertisement>> getAdvertisement(@Query("app_id") String appId);

    /**
     * type is the client platform.
     */
    @GET("/mobile-app/api/app/versionUpgrade")
    Call<HttpResult<UpgradeDataBean>> checkAppVersion(
            @Query("app_id") String appId,
            @Query("version") String currentAppVersion,
            @Query("type") int type);

    /**
     * Retrofit leaves out any query parameter whose value is null, so an absent filter is simply
     * not sent.
     */
    @GET("/mobile-app/api/app/carousel/list")
    Call<HttpResult<List<Carousel>>> getCarouselData(
            @Query("user_id") String userId,
            @Query("app_id") String appId,
            @Query("device_id") String deviceId,
            @Query("type") String type);

    @GET("/mobile-app/api/app/aboutUs/query")
    Call<HttpResult<AboutUsBean>> loadAboutUsMsg(@Query("app_id") String appId);

    /**
     * Raw HttpResult: only errcode and errmsg matter here, and any data is decoded without a type.
     */
    @POST("/mobile-app/api/app/user/feedback/save")
    Call<HttpResult> postFeedback(
            @Query("app_id") String appId,
            @Query("user_id") String userId,
            @Body UserFeedbackRequest body);

    /**
     * The part carries its own name ("file"), so @Part takes none.
     */
    @Multipart
    @POST("/mobile-app/api/app/file/upload")
    Call<HttpResult<ImageUploadBean>> uploadFile(
            @Query("app_id") String appId,
            @Part MultipartBody.Part file);
}
