package com.quavador.dca;

import java.io.IOException;

/**
 * Raw HTTP listener: onResult gets the HTTP status and the body text, onFailure the transport error.
 */
public interface DcaListener {
    void onResult(int code, String body);

    void onFailure(IOException e);
}
