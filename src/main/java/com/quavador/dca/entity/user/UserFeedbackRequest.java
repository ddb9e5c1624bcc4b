package com.quavador.dca.entity.user;

import java.util.List;

/**
 * Request body of the user's feedback: its text and the URLs of the images uploadFile returned.
 */
public class UserFeedbackRequest {

    private String content;
    private List<String> images;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
