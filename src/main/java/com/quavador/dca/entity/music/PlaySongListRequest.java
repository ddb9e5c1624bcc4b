package com.quavador.dca.entity.music;

/**
 * Request body of a song list to play.
 */
public class PlaySongListRequest {
}
