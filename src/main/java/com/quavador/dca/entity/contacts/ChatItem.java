package com.quavador.dca.entity.contacts;

/**
 * One family group chat; chatId addresses it in the group message calls.
 */
public class ChatItem {

    private long chatId;
    private String name;

    public long getChatId() {
        return chatId;
    }

    public String getName() {
        return name;
    }
}
