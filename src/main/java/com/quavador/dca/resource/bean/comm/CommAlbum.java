package com.quavador.dca.resource.bean.comm;

/**
 * An audio album. The resource type is not sent by the server: ResourceManager tags the albums it
 * returns so their tracks can be fetched from the same type.
 */
public class CommAlbum {

    private String id;
    private ResCommType resCommType;

    public String getId() {
        return id;
    }

    public ResCommType getResCommType() {
        return resCommType;
    }

    public void setResCommType(ResCommType resCommType) {
        this.resCommType = resCommType;
    }
}
