package com.quavador.dca.entity.music;

/**
 * Volume of the player: body of setVolume and data of getVolume.
 */
public class Volume {

    private int volume;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
