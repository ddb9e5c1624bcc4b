/*
 * Builds the payload of an outgoing smproxy control request. The constructor fixes the target
 * appliance. Function, mode, speed level and temperature are optional and attached through
 * setters, staying null otherwise. The class offers setters only, so nothing here reads these
 * values back.
 */
package com.quavador.dca.entity.smproxy;

public class SmPayloadRequest {

    private ApplianceBean appliance;
    private Function function;


    public SmPayloadRequest(ApplianceBean appliance) {
        this.appliance = appliance;
    }

    private Mode mode;

    public void setAppliance(ApplianceBean appliance) {
        this.appliance = appliance;
    }

    public void setFunction(Function function) {
        this.function = function;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    private SpeedLevel speedLevel;

    public void setSpeedLevel(SpeedLevel speedLevel) {
        this.speedLevel = speedLevel;
    }


    private Temperature temperature;

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }

    /**
     * Wraps only the appliance id, fixed at construction, with no getter or setter.
     */
    public static class ApplianceBean {

        private String applianceId;

        public ApplianceBean(String applianceId) {
            this.applianceId = applianceId;
        }
    }
}
