/*
 * Declares the Retrofit endpoints of the smart-home proxy service that SmProxyManagerImpl calls.
 * Device control and attribute queries post to the same index path and differ only in the JSON
 * body and in the payload type the converter parses the reply into. The bind, unbind and
 * user-accept calls post a typed request object and receive the HttpResult6 wrapper. The token
 * call is a GET that carries identity in query parameters. Every method returns an unexecuted
 * Call, and the caller decides when to enqueue it.
 */
package com.quavador.dca.smproxy;

import com.quavador.dca.HttpResult6;
import com.quavador.dca.entity.smproxy.MideaDeviceBindRequest;
import com.quavador.dca.entity.smproxy.MideaDeviceUnBindRequest;
import com.quavador.dca.entity.smproxy.MideaUserAcceptRequest;
import com.quavador.dca.entity.smproxy.SmPayload;
import com.quavador.dca.entity.smproxy.SmPayloadAttr;
import com.quavador.dca.entity.smproxy.SmResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SmProxyApi {
    /**
     * The user, skill, product and device identifiers travel as query parameters. The body is
     * prebuilt raw JSON, so the caller can merge in fields beyond what the typed request classes
     * serialize.
     */
    @POST("/smarthome-3rdproxy/main/index")
    Call<SmResponse<SmPayload>> controlDevice(@Query("userId") String userId,
                                              @Query("skillId") String skillId,
                                              @Query("skillVersion") String skillVersion,
                                              @Query("productId") String productId,
                                              @Query("deviceId") String deviceId,
                                              @Body RequestBody body);

    /**
     * Same path and parameters as controlDevice. Only the declared response type differs, so the
     * reply payload is parsed as SmPayloadAttr.
     */
    @POST("/smarthome-3rdproxy/main/index")
    Call<SmResponse<SmPayloadAttr>> queryDeviceAttributes(@Query("userId") String userId,
                                                          @Query("skillId") String skillId,
                                                          @Query("skillVersion") String skillVersion,
                                                          @Query("productId") String productId,
                                                          @Query("deviceId") String deviceId,
                                                          @Body RequestBody body);

    @POST("/smarthome-3rdproxy/api/midea/device/bind")
    Call<HttpResult6> bindMideaDevice(@Body MideaDeviceBindRequest request);

    @POST("/smarthome-3rdproxy/api/midea/device/unbind")
    Call<HttpResult6> unbindMideaDevice(@Body MideaDeviceUnBindRequest request);

    @POST("/smarthome-3rdproxy/api/midea/user/accept")
    Call<HttpResult6> acceptMideaUser(@Body MideaUserAcceptRequest request);

    @GET("/smarthome-3rdproxy/main/token")
    Call<HttpResult6<String>> getMideaToken(@Query("userId") String userId, @Query("skillId") String skillId, @Query("skillVersion") String skillVersion, @Query("productId") String productId);
}
