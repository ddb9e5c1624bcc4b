package com.quavador.dca.entity.skill;

/**
 * One entry of the batch SkillManager.querySkillDetails body: {"skillId":…,"version":…}.
 */
public class SkillDetailRequest {
    private String skillId;
    private String version;

    public SkillDetailRequest(String skillId, String version) {
        this.skillId = skillId;
        this.version = version;
    }
}
