package com.quavador.dca.entity.device;

/**
 * Body of the near-field wake-up switch request: state 1 is on, 0 is off.
 */
public class NearWakeupBean {

    private int state;

    public void setState(int state) {
        this.state = state;
    }
}
