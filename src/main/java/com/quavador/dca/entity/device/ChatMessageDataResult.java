package com.quavador.dca.entity.device;

import java.util.List;

/**
 * One page of voice messages between the app and the device.
 */
public class ChatMessageDataResult {

    private int total;
    private List<ChatMessage> list;

    public int getTotal() {
        return total;
    }

    public List<ChatMessage> getList() {
        return list;
    }

    /**
     * One voice message; chatId is what readVoiceMessage takes.
     */
    public static class ChatMessage {

        private String chatId;
        private String url;

        public String getChatId() {
            return chatId;
        }

        public String getUrl() {
            return url;
        }
    }
}
