/*
 * Has a no-arg constructor that leaves every field null or 0, and a full one for building
 * requests; with no setters, fields change after construction only by reflection. payloadVersion
 * is a primitive, so a reply without it decodes as 0.
 */
package com.quavador.dca.entity.smproxy;

/**
 * 描述: smproxy消息头, shared by requests and responses: namespace, command name, message id and
 * payload version.
 */
public class SmHeader {

    private String namespace;
    private String name;
    private String messageId;
    private int payloadVersion;

    public SmHeader() {
    }

    public SmHeader(String namespace, String name, String messageId, int payloadVersion) {
        this.namespace = namespace;
        this.name = name;
        this.messageId = messageId;
        this.payloadVersion = payloadVersion;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getPayloadVersion() {
        return payloadVersion;
    }
}
