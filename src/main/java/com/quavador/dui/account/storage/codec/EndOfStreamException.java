/*
 * A message-less IOException that BaseDecoder.decodeBuffer catches as its normal stop signal.
 */
package com.quavador.dui.account.storage.codec;

import java.io.IOException;

public class EndOfStreamException extends IOException {
}
