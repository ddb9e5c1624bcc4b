package com.quavador.dca.entity.device;

import java.util.List;

/**
 * V1 body for adding or replacing a quick instruction: one spoken trigger and the commands it
 * runs, in order.
 */
public class QuickCreateRequest {

    private String trigger;
    private List<String> actions;

    public QuickCreateRequest(String trigger, List<String> actions) {
        this.trigger = trigger;
        this.actions = actions;
    }
}
