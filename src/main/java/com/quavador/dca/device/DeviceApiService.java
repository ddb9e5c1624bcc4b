/*
 * Describes the HTTP requests behind device, voice chat, group chat, reminder, config, short-URL
 * and instruction features as a Retrofit interface, so each method only builds a Call that is sent
 * when execute or enqueue is called. Most endpoints take app, user and device ids as query
 * parameters and return an HttpResult envelope. The instruction methods instead use absolute URLs
 * on a separate host, take an Authorization header on each call and return HttpResultQuick. A path
 * that starts with a slash resolves against the root of the base URL's host, a path without one is
 * appended to the full base URL, and an absolute URL ignores the base URL entirely.
 */
package com.quavador.dca.device;

import com.quavador.dca.HttpResult;
import com.quavador.dca.entity.contacts.ChatCreateRequest;
import com.quavador.dca.entity.contacts.ChatGroupMsgResult;
import com.quavador.dca.entity.contacts.ChatItem;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.device.AlarmDateBean;
import com.quavador.dca.entity.device.AvRecordBean;
import com.quavador.dca.entity.device.BluetoothRequestBean;
import com.quavador.dca.entity.device.ChatMessageDataResult;
import com.quavador.dca.entity.device.DcaAuthCodeRequest;
import com.quavador.dca.entity.device.DcaAuthCodeResult;
import com.quavador.dca.entity.device.DcaDeviceAuthRequest;
import com.quavador.dca.entity.device.DeviceBasicInfo;
import com.quavador.dca.entity.device.DeviceNetState;
import com.quavador.dca.entity.device.DeviceStatus;
import com.quavador.dca.entity.device.DeviceTypeBean;
import com.quavador.dca.entity.device.HttpResultQuick;
import com.quavador.dca.entity.device.NearWakeupBean;
import com.quavador.dca.entity.device.QuickCreateRequest;
import com.quavador.dca.entity.device.QuickCreateRequestV2;
import com.quavador.dca.entity.device.QuickListResult;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.dca.entity.device.RemindRequestBean;
import com.quavador.dca.entity.device.ScheduleDateBean;
import com.quavador.dca.entity.device.UnreadCount;
import com.quavador.dca.entity.device.config.SceneConfigResponse;
import com.quavador.dca.entity.device.config.ShowDeviceConfigResponse;
import com.quavador.dca.entity.others.Advertisement;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 基础 api
 */
public interface DeviceApiService {

    /**
     * There is no leading slash, so this path is appended after any path segment in the base URL
     * instead of replacing it.
     */
    @GET("mobile-app/api/app/account/advertisement")
    Call<HttpResult<Advertisement>> getAdvertisement(@Query("app_id") String appId);

    /**
     * Shares its endpoint with getShowDeviceConfig; the key query selects the stored entry, and
     * the declared generic type is the only thing that decides whether the payload is read as
     * SceneConfigResponse or ShowDeviceConfigResponse.
     */
    @GET("/mobile-app/api/config/get")
    Call<HttpResult<SceneConfigResponse>> getSceneConfig(
            @Query("device_id") String deviceId,
            @Query("key") String key);

    /**
     * page and count are primitives and are always sent; Retrofit leaves out a query parameter
     * whose String argument is null, so appId or userId can silently go missing.
     */
    @GET("mobile-app/api/family/chat/group/message")
    Call<HttpResult<ChatGroupMsgResult>> getGroupChatMessage(
            @Query("app_id") String appId,
            @Query("user_id") String userId,
            @Query("chat_id") long chatId,
            @Query("page") int page,
            @Query("count") int count);


    /**
     * Returns a raw HttpResult, so the payload has no declared type; recordId names a message
     * within chatId.
     */
    @GET("/mobile-app/api/family/chat/group/read")
    Call<HttpResult> setGroupChatMsgRead(
            @Query("app_id") String appId,
            @Query("user_id") String userId,
            @Query("chat_id") long chatId,
            @Query("record_id") long recordId);


    @Multipart
    @POST("/mobile-app/api/family/chat/send")
    Call<HttpResult> sendGroupChatMessage(
            @Query("user_id") String user_id,
            @Query("app_id") String app_id,
            @Query("chat_id") long chat_id,
            @Part MultipartBody.Part record_file);

    /**
     * The converter serializes ChatCreateRequest as the body, and the reply is read as the created
     * ChatItem.
     */
    @POST("mobile-app/api/family/chat/create")
    Call<HttpResult<ChatItem>> createGroupChat(
            @Query("app_id") String appId,
            @Query("user_id") String userId,
            @Body ChatCreateRequest value);

    /**
     * The on/off value travels inside BluetoothRequestBean rather than as a query parameter.
     */
    @POST("/mobile-app/api/device/openBluetooth")
    Call<HttpResult> setBluetoothState(@Query("app_id") String appId,
                                       @Query("device_id") String deviceId,
                                       @Body BluetoothRequestBean value);

    /**
     * Query parameters appear in the URL in declaration order, so app_id comes last even though it
     * is declared after the body.
     */
    @POST("/mobile-app/api/dca/authCode")
    Call<HttpResult<DcaAuthCodeResult>> getDcaAuthCode(@Query("user_id") String user_id,
                                                       @Query("open_id") String open_id,
                                                       @Body DcaAuthCodeRequest value,
                                                       @Query("app_id") String app_id);

    /**
     * device_id and user_id go in the query and DcaDeviceAuthRequest goes in the body; the reply
     * is a raw HttpResult.
     */
    @POST("/mobile-app/api/dca/deviceAuth")
    Call<HttpResult> deviceAuth(@Query("device_id") String deviceId, @Query("user_id") String user_id,
                                @Body DcaDeviceAuthRequest value, @Query("app_id") String app_id);

    /**
     * The switch state is sent in NearWakeupBean, mirroring setBluetoothState.
     */
    @POST("/mobile-app/api/device/openWakeUp")
    Call<HttpResult> setNearWakeupState(@Query("app_id") String app_id,
                                        @Query("device_id") String deviceId,
                                        @Body NearWakeupBean bean);

    /**
     * The absolute URL bypasses the base URL, so the Authorization value passed here is the only
     * credential this request carries; Retrofit drops the header if it is null. Query names are
     * camelCase, unlike the mobile-app endpoints.
     */
    @GET("https://m.dcas.example/dcas/v1/instruction")
    Call<HttpResultQuick<List<QuickListResult>>> getInstruction(@Header("Authorization") String authorization,
                                                                 @Query("userId") String userId,
                                                                 @Query("productId") String productId);


    /**
     * page and count are forwarded unchanged for paging the device's voice messages.
     */
    @GET("/mobile-app/api/device/message/list")
    Call<HttpResult<ChatMessageDataResult>> getVoiceMessage(@Query("user_id") String userId,
                                                            @Query("app_id") String appId,
                                                            @Query("device_id") String deviceId,
                                                            @Query("page") int page,
                                                            @Query("count") int count);

    /**
     * The call record is sent as the AvRecordBean body; queryAvRecord reads records back.
     */
    @POST("/mobile-app/api/im/call")
    Call<HttpResult> addAvRecord(@Query("app_id") String app_id,
                                 @Query("user_id") String userId,
                                 @Query("device_id") String deviceId,
                                 @Body AvRecordBean bean);

    /**
     * Posts to the same URL that getInstruction reads from, and the reply is read as
     * AddQuickResult.
     */
    @POST("https://m.dcas.example/dcas/v1/instruction")
    Call<HttpResultQuick<AddQuickResult>> addInstruction(@Header("Authorization") String authorization,
                                                         @Query("userId") String userId,
                                                         @Query("productId") String productId,
                                                         @Body QuickCreateRequest value);

    /**
     * The v2 variant has the same header and query shape as addInstruction but serializes
     * QuickCreateRequestV2.
     */
    @POST("https://m.dcas.example/dcas/v2/instruction")
    Call<HttpResultQuick<AddQuickResult>> addInstructionV2(@Header("Authorization") String authorization,
                                                           @Query("userId") String userId,
                                                           @Query("productId") String productId,
                                                           @Body QuickCreateRequestV2 value);

    /**
     * Reminder content goes in RemindRequestBean; delRemind and the list methods use the same
     * dui_remind prefix.
     */
    @POST("/mobile-app/api/dui_remind/save")
    Call<HttpResult> addRemind(@Query("app_id") String app_id, @Query("device_id") String deviceId,
                               @Query("user_id") String userId, @Body RemindRequestBean bean);

    /**
     * Because the body is declared as Object, the converter serializes the argument by its runtime
     * type, so a single method writes the entries that getSceneConfig and getShowDeviceConfig read
     * back under the same key.
     */
    @POST("/mobile-app/api/config/save")
    Call<HttpResult> saveConfig(
            @Query("device_id") String deviceId,
            @Query("user_id") String userId,
            @Query("key") String key,
            @Body Object object);

    /**
     * acc_id is sent alongside the device id to scope the unread count.
     */
    @GET("/mobile-app/api/device/unread/count")
    Call<HttpResult<UnreadCount>> getUnReadMessageCount(@Query("user_id") String userId,
                                                        @Query("app_id") String appId,
                                                        @Query("device_id") String deviceId,
                                                        @Query("acc_id") String acc_id
    );

    /**
     * instructionId in the query selects the instruction to replace with the body; the raw
     * HttpResultQuick declares no payload type.
     */
    @PUT("https://m.dcas.example/dcas/v1/instruction")
    Call<HttpResultQuick> updateInstruction(@Header("Authorization") String authorization,
                                            @Query("userId") String userId,
                                            @Query("instructionId") String instructionId,
                                            @Query("productId") String productId,
                                            @Body QuickCreateRequest value);

    /**
     * Same as updateInstruction but against the v2 URL with a QuickCreateRequestV2 body.
     */
    @PUT("https://m.dcas.example/dcas/v2/instruction")
    Call<HttpResultQuick> updateInstructionV2(@Header("Authorization") String authorization,
                                              @Query("userId") String userId,
                                              @Query("instructionId") String instructionId,
                                              @Query("productId") String productId,
                                              @Body QuickCreateRequestV2 value);


    /**
     * Deletes by sending the id list as a POST body rather than using an HTTP DELETE.
     */
    @POST("/mobile-app/api/dui_remind/del")
    Call<HttpResult> delRemind(@Query("app_id") String app_id, @Query("device_id") String deviceId,
                               @Query("user_id") String userId, @Body List<Integer> value);

    /**
     * Same multipart shape as sendGroupChatMessage, but scoped by device_id instead of chat_id.
     */
    @Multipart
    @POST("/mobile-app/api/device/message/save")
    Call<HttpResult> sendVoiceMessage(@Query("user_id") String user_id,
                                      @Query("app_id") String app_id,
                                      @Query("device_id") String device_id,
                                      @Part MultipartBody.Part record_file);

    /**
     * Retrofit URL-encodes query values, so a url containing its own ? and & characters arrives as
     * a single parameter.
     */
    @POST("/mobile-app/api/short-url/generate")
    Call<HttpResult<Object>> generateShortUrl(@Query("url") String url);

    /**
     * There is no leading slash, so this path is resolved relative to the base URL's path.
     */
    @GET("mobile-app/api/family/chat/list")
    Call<HttpResult<List<ChatItem>>> getGroupChats(@Query("app_id") String appId,
                                                   @Query("user_id") String userId);

    /**
     * The reply is a raw HttpResult, so callers get no typed state object.
     */
    @GET("/mobile-app/api/device/box/deviceState")
    Call<HttpResult> getDeviceState(@Query("app_id") String appId,
                                    @Query("device_id") String deviceId,
                                    @Query("user_id") String userId);

    /**
     * The DELETE carries no body; instructionId and productId in the query identify the target.
     */
    @DELETE("https://m.dcas.example/dcas/v2/instruction")
    Call<HttpResultQuick> deleteInstructionV2(@Header("Authorization") String authorization,
                                              @Query("userId") String userId,
                                              @Query("instructionId") String instructionId,
                                              @Query("productId") String productId);

    /**
     * The payload is declared as Object, so its shape is left to the converter.
     */
    @GET("/mobile-app/api/short-url/retrieve")
    Call<HttpResult<Object>> retrieveUrl(@Query("key") String key);

    /**
     * Same endpoint as getSceneConfig, read as ShowDeviceConfigResponse instead.
     */
    @GET("/mobile-app/api/config/get")
    Call<HttpResult<ShowDeviceConfigResponse>> getShowDeviceConfig(
            @Query("device_id") String deviceId,
            @Query("key") String key);

    /**
     * Reads the v2 instruction list on the separate host, with the same header and query shape as
     * getInstruction.
     */
    @GET("https://m.dcas.example/dcas/v2/instruction")
    Call<HttpResultQuick<List<QuickListResultV2>>> getInstructionV2(@Header("Authorization") String authorization,
                                                                    @Query("userId") String userId,
                                                                    @Query("productId") String productId);

    /**
     * Shares its path with getAlarmList; the object query selects which entries come back, and the
     * declared list type decides whether they are read as ScheduleDateBean or AlarmDateBean.
     */
    @GET("/mobile-app/api/dui_remind/list")
    Call<HttpResult<List<ScheduleDateBean>>> getScheduleList(@Query("app_id") String app_id,
                                                             @Query("device_id") String deviceId, @Query("user_id") String userId,
                                                             @Query("object") String object);

    /**
     * There is no leading slash, so this path is resolved relative to the base URL's path.
     */
    @GET("mobile-app/api/device/basicInfo")
    Call<HttpResult<DeviceBasicInfo>> getDeviceBasicInfo(@Query("app_id") String app_id,
                                                         @Query("device_id") String deviceId
    );

    /**
     * See getScheduleList: same endpoint, read as AlarmDateBean.
     */
    @GET("/mobile-app/api/dui_remind/list")
    Call<HttpResult<List<AlarmDateBean>>> getAlarmList(@Query("app_id") String app_id, @Query("device_id") String deviceId,
                                                       @Query("user_id") String userId, @Query("object") String object);

    /**
     * Only app and device ids are sent; there is no user_id.
     */
    @GET("/mobile-app/api/device/status/get")
    Call<HttpResult<DeviceStatus>> getDeviceStatus(@Query("app_id") String app_id,
                                                   @Query("device_id") String deviceId
    );

    /**
     * chat_id is a String here, while the group chat methods send it as a long.
     */
    @GET("/mobile-app/api/device/message/read")
    Call<HttpResult> readVoiceMessage(@Query("user_id") String userId,
                                      @Query("app_id") String appId,
                                      @Query("device_id") String deviceId,
                                      @Query("chat_id") String chatId);

    /**
     * Lists device types for the given app and user.
     */
    @GET("/mobile-app/api/app/account/device/list")
    Call<HttpResult<List<DeviceTypeBean>>> getDeviceTypeList(@Query("app_id") String appId,
                                                             @Query("user_id") String userId);

    /**
     * acc_id scopes the call records, as in getUnReadMessageCount.
     */
    @GET("/mobile-app/api/im/list")
    Call<HttpResult<List<AvRecordBean>>> queryAvRecord(@Query("app_id") String appId,
                                                       @Query("user_id") String userId,
                                                       @Query("device_id") String deviceId,
                                                       @Query("acc_id") String acc_id);

    /**
     * The device is identified by uid instead of device_id.
     */
    @GET("/mobile-app/api/device/network/v2")
    Call<HttpResult<DeviceNetState>> getDeviceNetWork(@Query("uid") String uid, @Query("app_id") String appId);

    /**
     * The v1 counterpart of deleteInstructionV2, with the same header and query parameters.
     */
    @DELETE("https://m.dcas.example/dcas/v1/instruction")
    Call<HttpResultQuick> deleteInstruction(@Header("Authorization") String authorization,
                                            @Query("userId") String userId,
                                            @Query("instructionId") String instructionId,
                                            @Query("productId") String productId);

}
