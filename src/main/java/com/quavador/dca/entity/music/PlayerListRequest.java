package com.quavador.dca.entity.music;

/**
 * Request body that plays an item of the player's play list; play_count is its index.
 */
public class PlayerListRequest {

    private int play_count;

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }
}
