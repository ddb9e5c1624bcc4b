package com.quavador.dca.mediactrl;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlaySongListRequest;
import com.quavador.dca.entity.music.PlayerListResponse;
import com.quavador.dca.entity.music.PlayerMode;
import com.quavador.dca.entity.music.Volume;

import retrofit2.Call;

/**
 * Remote control of the current device's music player. Every method returns the enqueued Call, or
 * null when the device or user is missing.
 */
public interface MediaCtrlManager {

    /**
     * One page of the player's play list.
     */
    Call getMusicPlayList(int page, int count, Callback<PlayerListResponse> callback);

    /**
     * The player's play mode.
     */
    Call getPlayerMode(Callback<PlayerMode> callback);

    /**
     * The player's volume.
     */
    Call getVolume(Callback<Volume> callback);

    /**
     * Plays the user's collection.
     */
    Call notifyCollectionPlay(Callback2 callback);

    Call pause(Callback2 callback);

    Call playAlbum(AlbumBean albumBean, Callback2 callback);

    /**
     * Plays the item at index in the player's play list.
     */
    Call playMusicInPlayListByIndex(int index, Callback2 callback);

    Call playNext(Callback<MusicBean> callback);

    Call playPrev(Callback<MusicBean> callback);

    Call playSong(boolean isTemp, MusicBean musicBean, Callback2 callback);

    Call playSongList(PlaySongListRequest playSongListRequest, Callback2 callback);

    Call resume(Callback2 callback);

    /**
     * Moves the playing song to seekPosition.
     */
    Call seekTo(long seekPosition, Callback2 callback);

    Call setPlayerMode(int mode, Callback2 callback);

    Call setVolume(int volume, Callback2 callback);
}
