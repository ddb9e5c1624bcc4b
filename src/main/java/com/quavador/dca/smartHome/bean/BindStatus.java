package com.quavador.dca.smartHome.bean;

/**
 * Account link status of one skill, an element of the batchAccountLinkStatus result.
 */
public class BindStatus {

    private String skillId;
    private int status;

    public String getSkillId() {
        return skillId;
    }

    public int getStatus() {
        return status;
    }
}
