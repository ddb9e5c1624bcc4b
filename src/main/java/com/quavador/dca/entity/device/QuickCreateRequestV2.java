package com.quavador.dca.entity.device;

import java.util.List;

/**
 * V2 body for adding or replacing a quick instruction: several spoken triggers share the
 * commands, run in order.
 */
public class QuickCreateRequestV2 {

    private List<String> triggers;
    private List<String> actions;

    public QuickCreateRequestV2(List<String> triggers, List<String> actions) {
        this.triggers = triggers;
        this.actions = actions;
    }
}
