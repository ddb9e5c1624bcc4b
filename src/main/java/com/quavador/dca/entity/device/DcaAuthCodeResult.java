package com.quavador.dca.entity.device;

/**
 * Authorization code issued for a device, to be exchanged through deviceAuth.
 */
public class DcaAuthCodeResult {

    private String code;

    public String getCode() {
        return code;
    }
}
