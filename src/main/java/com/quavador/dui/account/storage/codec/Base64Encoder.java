/*
 * Turns bytes into Base64 text three bytes at a time: encode hands the array to BaseEncoder, which
 * calls encodeAtom for each group of up to three bytes. A block of 57 bytes gives 19 atoms, that
 * is 76 characters.
 */
package com.quavador.dui.account.storage.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Standard Base64 encoder (A-Z a-z 0-9 + /, '=' padding), 76 characters a line.
 */
public class Base64Encoder extends BaseEncoder {

    /**
     * The index is the six-bit value, so Base64Decoder.value must invert exactly this order.
     */
    private static final char[] PEM_ARRAY = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    public Base64Encoder() {
    }

    public String encode(byte[] data) {
        return encodeToString(data);
    }

    @Override
    protected int bytesPerAtom() {
        return 3;
    }

    @Override
    protected int bytesPerBlock() {
        return 57;
    }

    @Override
    protected void encodeAtom(OutputStream out, byte[] buffer, int offset, int length) throws IOException {
        // Missing bytes count as zero. Example: "Ma" (77, 97, length 2) yields indexes 19, 22 and
        // 4 plus one pad, giving "TWE=".
        int a = buffer[offset] & 0xFF;
        int b = length > 1 ? buffer[offset + 1] & 0xFF : 0;
        int c = length > 2 ? buffer[offset + 2] & 0xFF : 0;
        out.write(PEM_ARRAY[a >>> 2]);
        out.write(PEM_ARRAY[((a << 4) & 0x30) | (b >>> 4)]);
        out.write(length > 1 ? PEM_ARRAY[((b << 2) & 0x3C) | (c >>> 6)] : '=');
        out.write(length > 2 ? PEM_ARRAY[c & 0x3F] : '=');
    }
}
