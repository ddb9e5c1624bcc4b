package com.quavador.dca.entity.contacts;

import java.util.List;

/**
 * Body of createGroupChat: the group's name and the accounts that join it.
 */
public class ChatCreateRequest {

    private String name;
    private List<String> members;

    public ChatCreateRequest(String name, List<String> members) {
        this.name = name;
        this.members = members;
    }
}
