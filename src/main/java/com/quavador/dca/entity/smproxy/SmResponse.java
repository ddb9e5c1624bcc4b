/*
 * Pairs an SmHeader with a payload whose type the caller picks through T, so one class serves
 * different smproxy response bodies; both start null.
 */
package com.quavador.dca.entity.smproxy;

/**
 * 描述: smproxy响应实体
 */
public class SmResponse<T> {
    private SmHeader header;
    private T payload;

    public SmHeader getHeader() {
        return header;
    }

    public T getPayload() {
        return payload;
    }

    public void setHeader(SmHeader header) {
        this.header = header;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
}
