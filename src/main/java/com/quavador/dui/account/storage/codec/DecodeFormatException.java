/*
 * An IOException subtype that only carries a message string.
 */
package com.quavador.dui.account.storage.codec;

import java.io.IOException;

public class DecodeFormatException extends IOException {
    public DecodeFormatException (String message) {
	    super(message);
	}
}
