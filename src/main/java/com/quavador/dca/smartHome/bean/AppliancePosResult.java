package com.quavador.dca.smartHome.bean;

/**
 * Position of one appliance, an element of the batchAppliancePosition result.
 */
public class AppliancePosResult {

    private String applianceId;
    private String skillId;
    private String position;

    public String getApplianceId() {
        return applianceId;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getPosition() {
        return position;
    }
}
