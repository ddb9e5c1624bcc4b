/*
 * Read-only skill bean: nothing in it sets the three fields, so they stay null unless a JSON
 * converter fills them reflectively.
 */
package com.quavador.dca.smartHome.bean;

/**
 * Details of one smart-home skill returned by /store/detail.
 */
public class SmartHomeSkillDetail {

    private String skillId;
    private String skillVersion;
    private String skillName;

    public String getSkillId() {
        return skillId;
    }

    public String getSkillVersion() {
        return skillVersion;
    }

    public String getSkillName() {
        return skillName;
    }
}
