/*
 * Wraps one SceneConfig, null until set. KEY holds the field's own name as a string constant, and
 * toString embeds the nested config's toString.
 */
package com.quavador.dca.entity.device.config;

public class SceneConfigResponse {
    public static final String KEY = "sceneConfig";
    private SceneConfig sceneConfig;

    public SceneConfig getSceneConfig() {
        return sceneConfig;
    }

    public void setSceneConfig(SceneConfig sceneConfig) {
        this.sceneConfig = sceneConfig;
    }

    @Override
    public String toString() {
        return "SceneConfigResponse{" +
                "sceneConfig=" + sceneConfig +
                '}';
    }
}
