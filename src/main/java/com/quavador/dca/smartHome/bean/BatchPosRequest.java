package com.quavador.dca.smartHome.bean;

/**
 * One appliance whose position batchQueryAppliancePosition asks for.
 */
public class BatchPosRequest {

    private String applianceId;
    private String skillId;

    public BatchPosRequest(String applianceId, String skillId) {
        this.applianceId = applianceId;
        this.skillId = skillId;
    }
}
