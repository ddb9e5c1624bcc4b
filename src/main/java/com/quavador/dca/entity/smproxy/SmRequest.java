/*
 * Pairs an SmHeader with an SmPayloadRequest for one outgoing smproxy request. The constructor
 * sets both, setters can replace either, and neither is checked for null.
 */
package com.quavador.dca.entity.smproxy;

/**
 * 描述: smproxy请求实体
 */
public class SmRequest {

    private SmHeader header;
    private SmPayloadRequest payload;

    public SmRequest(SmHeader header, SmPayloadRequest payload) {
        this.header = header;
        this.payload = payload;
    }

    public SmHeader getHeader() {
        return header;
    }

    public SmPayloadRequest getPayload() {
        return payload;
    }

    public void setHeader(SmHeader header) {
        this.header = header;
    }

    public void setPayload(SmPayloadRequest payload) {
        this.payload = payload;
    }
}
