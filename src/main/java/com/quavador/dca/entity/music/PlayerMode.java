package com.quavador.dca.entity.music;

/**
 * Play mode of the player, the same value setPlayerMode sends as curmodel.
 */
public class PlayerMode {

    private int curmodel;

    public int getCurmodel() {
        return curmodel;
    }
}
