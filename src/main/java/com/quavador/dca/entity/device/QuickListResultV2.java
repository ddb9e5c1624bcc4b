package com.quavador.dca.entity.device;

import java.util.List;

/**
 * One V2 quick instruction as listed by the server; instructionId addresses it in update and
 * delete.
 */
public class QuickListResultV2 {

    private String instructionId;
    private List<String> triggers;
    private List<String> actions;

    public String getInstructionId() {
        return instructionId;
    }

    public List<String> getTriggers() {
        return triggers;
    }

    public List<String> getActions() {
        return actions;
    }
}
