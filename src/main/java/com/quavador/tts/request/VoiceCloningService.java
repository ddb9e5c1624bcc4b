/*
 * Retrofit declarations for the voice-cloning endpoints. Paths begin with "/", so Retrofit
 * resolves them against the host root of the base URL and drops any path the base URL has. All but
 * getDBInfo send productId and apikey as query parameters. startClone's response type carries
 * VoiceCloningTaskInfo, and upload, training and delete take a clone or voice id in their path.
 */
package com.quavador.tts.request;

import com.quavador.tts.bean.DBInfo;
import com.quavador.tts.bean.Text;
import com.quavador.tts.bean.UploadResult;
import com.quavador.tts.bean.VoiceCloningResult;
import com.quavador.tts.bean.VoiceCloningTaskInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VoiceCloningService {

    /**
     * Declared as a raw String so the caller can parse the code and message fields from the JSON
     * itself.
     */
    @DELETE("/voiceclone/api/v1/voice/{id}")
    Call<String> delete(@Path("id") String id, @Query("productId") String productId, @Query("apikey") String apikey);

    @POST
    @Multipart
    Call<DBInfo> getDBInfo(@Url String url, @Part MultipartBody.Part uploadFile);

    /**
     * The product id goes out twice, once in the path and once as a query parameter, and callers
     * pass the same value to both.
     */
    @GET("/voiceclone/api/v1/product/{productId}/text")
    Call<VoiceCloningResult<List<Text>>> getText(@Path("productId") String productId, @Query("productId") String queryProductId, @Query("apikey") String apikey);

    /**
     * Returns the raw JSON text, and the caller extracts the data array from it.
     */
    @GET("/voiceclone/api/v1/user/{userId}/voices")
    Call<String> queryTask(@Path("userId") String userId, @Query("productId") String productId, @Query("apikey") String apikey);


    @POST("/voiceclone/api/v1/clone")
    Call<VoiceCloningResult<VoiceCloningTaskInfo>> startClone(@Query("productId") String productId, @Query("apikey") String apikey, @Body RequestBody requestBody);


    @POST("/voiceclone/api/v1/clone/{id}/commit")
    Call<String> training(@Path("id") String id, @Query("productId") String productId, @Query("apikey") String apikey);


    /**
     * Sends one audio file for one text id of clone task id as a multipart part.
     */
    @Multipart
    @POST("/voiceclone/api/v1/clone/{id}/audio/{textId}/upload")
    Call<VoiceCloningResult<UploadResult>> upload(@Path("id") String id, @Path("textId") String textId, @Query("productId") String productId, @Query("apikey") String apikey, @Part MultipartBody.Part uploadFiles);


}
