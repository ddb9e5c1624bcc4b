/*
 * Declares the HTTP endpoints of the mobile-app user service as a Retrofit interface; Retrofit
 * builds each request from the method annotations. Most calls name the caller with app_id and
 * user_id query parameters, and device-scoped calls add device_id. Writes carry a request object
 * as the body. Each method returns an unexecuted Call whose body is wrapped in HttpResult, typed
 * with its payload where one is declared and raw otherwise.
 */
package com.quavador.dca.user;

import com.quavador.dca.HttpResult;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.contacts.AcceptInviteRequest;
import com.quavador.dca.entity.contacts.ContactAddRequest;
import com.quavador.dca.entity.contacts.ContactDelRequest;
import com.quavador.dca.entity.contacts.ContactEditRequest;
import com.quavador.dca.entity.contacts.ContactsBean;
import com.quavador.dca.entity.contacts.ContactsResult;
import com.quavador.dca.entity.contacts.ScanContactAddRequest;
import com.quavador.dca.entity.music.CollectionResponse;
import com.quavador.dca.entity.user.AccountStatus;
import com.quavador.dca.entity.user.AddBabyInfoRequest;
import com.quavador.dca.entity.user.QueryDeviceByUserIdRequest;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dca.entity.user.UserRegisterRequest;
import com.quavador.dca.entity.user.UserUpdateHeadRequest;
import com.quavador.dca.entity.user.UserUpdateNameRequest;
import com.quavador.dca.entity.user.UserUpdateSexRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * The user_id query parameter is filled from the openId argument, a pairing that holds for
     * every method here; the response carries a UserInfo payload.
     */
    @POST("/mobile-app/api/app/user/register")
    Call<HttpResult<UserInfo>> register(@Query("app_id") String appId, @Query("user_id") String openId, @Body UserRegisterRequest body);

    @POST("/mobile-app/api/app/user/updSex")
    Call<HttpResult> updateSex(@Query("app_id") String appId, @Query("user_id") String openId, @Body UserUpdateSexRequest request);

    @POST("/mobile-app/api/app/user/updHead")
    Call<HttpResult> updateHeadUrl(@Query("app_id") String appId, @Query("user_id") String openId, @Body UserUpdateHeadRequest request);

    @POST("/mobile-app/api/app/user/updName")
    Call<HttpResult> updateNickName(@Query("app_id") String appId, @Query("user_id") String openId, @Body UserUpdateNameRequest request);

    /**
     * Unlike the other user calls it sends no user_id, only app_id and register_id.
     */
    @GET("/mobile-app/api/app/user/im/update")
    Call<HttpResult> updateImToken(@Query("app_id") String appId, @Query("register_id") String registerId);

    @GET("/mobile-app/api/app/user/queryUserByOpenId")
    Call<HttpResult<UserInfo>> queryUserInfo(@Query("app_id") String appId, @Query("user_id") String openId);

    @GET("/mobile-app/api/family/list")
    Call<HttpResult<ContactsResult>> queryContacts(@Query("app_id") String appId, @Query("user_id") String openId);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root. Only this method and scanAddContact declare a fixed Auth-token header in
     * this interface.
     */
    @POST("mobile-app/api/family/save")
    @Headers("Auth-token:YOUR_AUTH_TOKEN")
    Call<HttpResult> addContacts(@Query("app_id") String appId, @Query("user_id") String openId, @Body ContactAddRequest body);

    /**
     * Same relative-path resolution as addContacts, with no Auth-token header.
     */
    @POST("mobile-app/api/family/del")
    Call<HttpResult> delContacts(@Query("app_id") String appId, @Query("user_id") String openId, @Body ContactDelRequest body);

    /**
     * Relative path as well; the edit request object is the whole body.
     */
    @POST("mobile-app/api/family/edit")
    Call<HttpResult>editContacts(@Query("app_id") String appId, @Query("user_id") String openId, @Body ContactEditRequest body);

    @GET("/mobile-app/api/family/validate/list")
    Call<HttpResult<List<ContactsBean>>>queryFriendsApply(@Query("app_id") String appId, @Query("user_id") String openId);

    /**
     * Retrofit writes query parameters in argument order, so this URL reads ?user_id=…&app_id=…,
     * the reverse of most calls here.
     */
    @GET("/mobile-app/api/app/user/queryDeviceByUserId")
    Call<HttpResult<List<QueryDeviceByUserIdRequest>>>queryDeviceByUserId(@Query("user_id") String openId, @Query("app_id") String appId);

    @GET("/mobile-app/api/app/babyInfo/queryBabyInfo")
    Call<HttpResult<AddBabyInfoRequest>>queryBabyInfo(@Query("device_id") String deviceId, @Query("user_id") String openId, @Query("app_id") String appId);

    @POST("/mobile-app/api/app/babyInfo/addInfo")
    Call<HttpResult>saveBabyInfo(@Query("device_id") String deviceId, @Query("user_id") String openId, @Query("app_id") String appId,@Body AddBabyInfoRequest request);

    @POST("/mobile-app/api/family/agree")
    Call<HttpResult>acceptFriendsApply(@Query("app_id") String appId, @Query("user_id") String openId,@Body AcceptInviteRequest request);

    /**
     * A POST with no body: user, app and device are all sent as query parameters, and the response
     * payload is a String.
     */
    @POST("/mobile-app/api/family/create/code")
    Call<HttpResult<String>>createInviteCode(@Query("user_id") String openId, @Query("app_id") String appId,@Query("device_id") String deviceId);

    @Headers("Auth-token:YOUR_AUTH_TOKEN")
    @POST("/mobile-app/api/family/scan/save")
    Call<HttpResult> scanAddContact(@Query("user_id") String openId, @Body ScanContactAddRequest request, @Query("app_id") String appId, @Query("device_id") String deviceId);

    /**
     * The ints are sent as text. With page 2 and itemsPerPage 20, the URL ends in
     * &page=2&count=20.
     */
    @GET("/mobile-app/api/collection/list")
    Call<HttpResult<CollectionResponse>> getCollectionByPage(@Query("device_id") String deviceId, @Query("user_id") String openId, @Query("app_id") String appId, @Query("page") int page, @Query("count") int itemsPerPage);


    /**
     * The three account-status calls send only user_id, with no app_id or device_id, and each
     * returns an AccountStatus payload.
     */
    @GET("/mobile-app/api/app/userStatus/queryAccount")
    Call<HttpResult<AccountStatus>> queryAccount(@Query("user_id") String openId);


    @GET("/mobile-app/api/app/userStatus/enableAccount")
    Call<HttpResult<AccountStatus>> enableAccount(@Query("user_id") String openId);

    @GET("/mobile-app/api/app/userStatus/cancelAccount")
    Call<HttpResult<AccountStatus>> cancelAccount(@Query("user_id") String openId);



    /**
     * The whole list is one request body, so adding or removing several items takes one request.
     * An empty list is still sent.
     */
    @POST("/mobile-app/api/collection/create")
    Call<HttpResult>addCollection(@Query("device_id") String deviceId, @Query("user_id") String openId, @Query("app_id") String appId,
                                  @Body List<MusicBean> musicBean);

    @POST("/mobile-app/api/collection/del")
    Call<HttpResult>deleteCollection(@Query("device_id") String deviceId, @Query("user_id") String openId, @Query("app_id") String appId,
                                     @Body List<MusicBean> musicBean);

}
