package com.quavador.dca.entity.device;

/**
 * Reply to adding a quick instruction (V1 or V2): the id given to the new entry.
 */
public class AddQuickResult {

    private String instructionId;

    public String getInstructionId() {
        return instructionId;
    }
}
