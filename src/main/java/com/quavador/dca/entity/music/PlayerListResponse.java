package com.quavador.dca.entity.music;

/**
 * Data of one page of the player's play list.
 */
public class PlayerListResponse {
}
