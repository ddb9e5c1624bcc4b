package com.quavador.dca.smartHome.bean;

/**
 * One skill whose account link status batchQuerySmartHomeAccountStatus asks for.
 */
public class SkillRequest {

    private String skillId;
    private String skillVersion;

    public SkillRequest(String skillId, String skillVersion) {
        this.skillId = skillId;
        this.skillVersion = skillVersion;
    }
}
