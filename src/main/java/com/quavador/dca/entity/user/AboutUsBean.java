/*
 * Read-only title and content pair; both stay null when the decoded data omits them.
 */
package com.quavador.dca.entity.user;

/**
 * The "about us" information.
 */
public class AboutUsBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
