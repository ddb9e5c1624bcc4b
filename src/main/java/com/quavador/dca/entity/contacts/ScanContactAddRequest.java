package com.quavador.dca.entity.contacts;

/**
 * Body of family/scan/save, sent as it stands.
 */
public class ScanContactAddRequest {

    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
