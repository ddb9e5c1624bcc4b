package com.quavador.dca.entity.contacts;

import java.util.List;

/**
 * One page of voice messages of a group chat.
 */
public class ChatGroupMsgResult {

    private int total;
    private List<Record> list;

    public int getTotal() {
        return total;
    }

    public List<Record> getList() {
        return list;
    }

    /**
     * One group message; recordId is what setGroupChatMsgRead takes.
     */
    public static class Record {

        private long recordId;
        private String accId;
        private String url;

        public long getRecordId() {
            return recordId;
        }

        public String getAccId() {
            return accId;
        }

        public String getUrl() {
            return url;
        }
    }
}
