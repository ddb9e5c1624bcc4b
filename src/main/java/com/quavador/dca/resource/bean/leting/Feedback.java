package com.quavador.dca.resource.bean.leting;

/**
 * Leting feedback, sent as the JSON request body: the id of the video and the feedback text.
 */
public class Feedback {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
