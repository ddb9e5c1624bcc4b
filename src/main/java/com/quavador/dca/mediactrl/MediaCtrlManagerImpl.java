/*
 * Turns each playback command into a request on the injected MusicPlayerApi. Every call freshly
 * reads the device and user ids from static fields of DcaIdentity and the app id from
 * DcaSdk.getDynamicAppId(), so those must be set before any call. Each method first checks that
 * identity; if it is missing, the error goes to the caller's callback at once and null is
 * returned, so callers must expect a null Call. Otherwise the Retrofit call is enqueued to run
 * asynchronously, and the same Call is returned so the caller can cancel it. Requests expecting a
 * payload wrap a typed Callback in ErrcodeDataResponseCallback; command-only requests wrap a
 * Callback2 in ErrcodeResponseCallback.
 */
package com.quavador.dca.mediactrl;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaError;
import com.quavador.dca.DcaIdentity;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpResult;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlaySongListRequest;
import com.quavador.dca.entity.music.PlayerListRequest;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.quavador.dca.entity.music.PlayerMode;
import com.quavador.dca.entity.music.Volume;

import retrofit2.Call;

public class MediaCtrlManagerImpl implements MediaCtrlManager {

    /**
     * Endpoint interface whose Retrofit annotations define every request; supplied by the
     * constructor and used by all methods.
     */
    private MusicPlayerApi api;

    public MediaCtrlManagerImpl(MusicPlayerApi api) {
        this.api = api;
    }

    @Override
    public Call getMusicPlayList(int page, int count, Callback<PlayerListResponse> callback) {
        // Fails fast without any network request when the device or user id is missing; onFailure
        // runs on the calling thread before null is returned.
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // page and count pass straight through as query values with no range check, e.g. page 0
        // and count 20 are sent unchanged.
        Call call = api.getMusicPlayList(DcaIdentity.deviceId, DcaSdk.getDynamicAppId(), DcaIdentity.userId, page, count);
        // The data wrapper bridges the HttpResult<PlayerListResponse> the endpoint returns and the
        // Callback<PlayerListResponse> the caller supplied.
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    @Override
    public Call getPlayerMode(Callback<PlayerMode> callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call call = api.getPlayerMode(DcaIdentity.deviceId, DcaSdk.getDynamicAppId());
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    @Override
    public Call getVolume(Callback<Volume> callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call call = api.getVolume(DcaIdentity.deviceId, DcaSdk.getDynamicAppId());
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    @Override
    public Call notifyCollectionPlay(Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // The user id comes before the app id here, matching the parameter order of
        // MusicPlayerApi.notifyCollectionPlay; swapping them would send each value under the
        // other's query name.
        Call<HttpResult> call = api.notifyCollectionPlay(DcaIdentity.deviceId, DcaIdentity.userId, DcaSdk.getDynamicAppId());
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call pause(Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call<HttpResult> call = api.pause(DcaIdentity.deviceId, DcaSdk.getDynamicAppId());
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call playAlbum(AlbumBean albumBean, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // The album object is sent as the request body, with the three ids as query parameters.
        Call<HttpResult> call = api.playAlbum(DcaIdentity.deviceId, DcaSdk.getDynamicAppId(), DcaIdentity.userId, albumBean);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call playMusicInPlayListByIndex(int index, Callback2 callback) {
        // The only method that needs just a device id, so it runs without a user and reports
        // DEVICE_ERR instead of USER_DEVICE_ERR.
        if (!DcaIdentity.hasDeviceId()) {
            callback.onFailure(DcaError.DEVICE_ERR, DcaError.DEVICE_ERR_MSG);
            return null;
        }
        PlayerListRequest playerListRequest = new PlayerListRequest();
        // The index goes into the body's play_count field; e.g. index 3 is posted as play_count 3,
        // with no bounds check against the list size.
        playerListRequest.setPlay_count(index);
        Call<HttpResult> call = api.playPlayerList(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, playerListRequest);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call playNext(Callback<MusicBean> callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // Next and previous expect a MusicBean in the response, so they use the data wrapper
        // rather than ErrcodeResponseCallback.
        Call call = api.playNext(DcaIdentity.deviceId, DcaSdk.getDynamicAppId(), DcaIdentity.userId);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    @Override
    public Call playPrev(Callback<MusicBean> callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call call = api.playPrev(DcaIdentity.deviceId, DcaSdk.getDynamicAppId(), DcaIdentity.userId);
        call.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return call;
    }

    @Override
    public Call playSong(boolean isTemp, MusicBean musicBean, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // isTemp is forwarded as the is_own query flag of the play endpoint, and the track itself
        // travels as the body.
        Call<HttpResult> call = api.playSong(DcaIdentity.deviceId, DcaSdk.getDynamicAppId(), isTemp, musicBean);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call playSongList(PlaySongListRequest playSongListRequest, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // The app id comes before the device id in this endpoint's signature, unlike most others,
        // so the argument order here must follow it.
        Call<HttpResult> call = api.playSongList(DcaSdk.getDynamicAppId(), DcaIdentity.deviceId, playSongListRequest);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call resume(Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        Call<HttpResult> call = api.resume(DcaIdentity.deviceId, DcaSdk.getDynamicAppId());
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call seekTo(long seekPosition, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // seekPosition is sent unchanged as the duration query parameter; no conversion or range
        // check happens here.
        Call<HttpResult> call = api.seekTo(DcaIdentity.deviceId, DcaSdk.getDynamicAppId(), seekPosition);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call setPlayerMode(int mode, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // mode is sent as the curmodel query parameter without validation, so any int reaches the
        // server.
        Call<HttpResult> call = api.setPlayerMode(DcaIdentity.deviceId, DcaSdk.getDynamicAppId(), mode);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }

    @Override
    public Call setVolume(int volume, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        // Unlike seekTo and setPlayerMode, the level is posted inside a Volume body object rather
        // than as a query parameter.
        Volume volumeBean = new Volume();
        volumeBean.setVolume(volume);
        Call<HttpResult> call = api.setVolume(DcaIdentity.deviceId, DcaSdk.getDynamicAppId(), volumeBean);
        call.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return call;
    }
}
