package com.quavador.dca.entity.kidsistudy;

/**
 * Content block of a kidsistudy status response; text carries the message.
 */
public class Content {

    private String text;

    public String getText() {
        return text;
    }
}
