package com.quavador.dca.entity.device;

import java.util.List;

/**
 * One V1 quick instruction as listed by the server; instructionId addresses it in update and
 * delete.
 */
public class QuickListResult {

    private String instructionId;
    private String trigger;
    private List<String> actions;

    public String getInstructionId() {
        return instructionId;
    }

    public String getTrigger() {
        return trigger;
    }

    public List<String> getActions() {
        return actions;
    }
}
