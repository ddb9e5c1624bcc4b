/*
 * Collects the three request values through setters; nothing reads them back except toString.
 */
package com.quavador.dca.entity.device;

/**
 * Body of the device authorization-code request. Field names are the JSON keys.
 */
public class DcaAuthCodeRequest {

    private String client_id;
    private String scope;
    private String code_challenge;

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setCode_challenge(String code_challenge) {
        this.code_challenge = code_challenge;
    }

    /**
     * Quotes each value, so a field left null prints as 'null' inside quotes, e.g. scope='null'.
     */
    @Override
    public String toString() {
        return "DcaAuthCodeRequest{" +
                "client_id='" + client_id + '\'' +
                ", scope='" + scope + '\'' +
                ", code_challenge='" + code_challenge + '\'' +
                '}';
    }
}
