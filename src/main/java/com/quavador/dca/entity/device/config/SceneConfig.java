package com.quavador.dca.entity.device.config;

/**
 * Agent settings of a device, stored under the "sceneConfig" key.
 */
public class SceneConfig {

    private String sceneId;
    private String sceneName;

    public String getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
