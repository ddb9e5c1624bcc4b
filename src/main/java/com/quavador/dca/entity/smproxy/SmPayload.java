package com.quavador.dca.entity.smproxy;

/**
 * 描述: smproxy响应payload. errorCode is null on success; otherwise it and message describe the
 * failure.
 */
public class SmPayload {

    private String errorCode;
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
