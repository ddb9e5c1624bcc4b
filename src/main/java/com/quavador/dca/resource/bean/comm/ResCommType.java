package com.quavador.dca.resource.bean.comm;

/**
 * Common audio resource types. The type is the path segment of the forwarded resource requests;
 * the crosstalk, sketch and storytelling types share one segment and differ by their tag filter.
 */
public enum ResCommType {
    STORY("story"),
    CHILD_SONG("erge"),
    XIANG_SHENG("quyi"),
    XIAO_PIN("quyi"),
    PING_SHU("quyi");

    private String type;

    ResCommType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
