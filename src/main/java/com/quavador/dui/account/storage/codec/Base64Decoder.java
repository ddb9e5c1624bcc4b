/*
 * Turns Base64 text back into bytes four characters at a time. decode delegates to
 * BaseDecoder.decodeString, which drives the decodeAtom override, and value maps each character to
 * its six bits using the alphabet order of Base64Encoder.
 */
package com.quavador.dui.account.storage.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Standard Base64 decoder; line breaks between atoms are skipped.
 */
public class Base64Decoder extends BaseDecoder {

    /**
     * Holds the characters of one atom between reads and is reused on every call, so one instance
     * decodes one stream at a time.
     */
    private final byte[] decodeBuffer = new byte[4];

    public Base64Decoder() {
    }

    public byte[] decode(String data) throws IOException {
        return decodeString(data);
    }

    @Override
    protected int bytesPerAtom() {
        return 4;
    }

    @Override
    protected int bytesPerLine() {
        return 72;
    }

    @Override
    protected void decodeAtom(PushbackInputStream in, OutputStream out, int length) throws IOException {
        int first;
        // Skips line breaks before an atom; running out of input at this point ends with
        // EndOfStreamException.
        do {
            first = in.read();
            if (first == -1) {
                throw new EndOfStreamException();
            }
        } while (first == '\n' || first == '\r');
        decodeBuffer[0] = (byte) first;
        int read = readBytes(in, decodeBuffer, 1, length - 1);
        // a lone character at the end is an atom of length 1
        length = read == -1 ? 1 : read + 1;
        // Padding is checked from the end: "TQ==" has '=' at index 3, giving 3, then '=' at index
        // 2, giving 2 characters.
        if (length > 3 && decodeBuffer[3] == '=') {
            length = 3;
        }
        if (length > 2 && decodeBuffer[2] == '=') {
            length = 2;
        }
        // One character carries only six bits, not a whole byte, so it can't be decoded.
        if (length < 2) {
            throw new DecodeFormatException("Base64Decoder: not enough bytes for an atom.");
        }
        int bits = 0;
        // Example: "TWE=" gives 19, 22 and 4, so bits is 79236; shifted by 6 it becomes 5071104,
        // which writes 77 and 97, the bytes of "Ma".
        for (int i = 0; i < length; i++) {
            bits = (bits << 6) | value(decodeBuffer[i]);
        }
        // 2 chars carry 1 byte, 3 chars 2 bytes, 4 chars 3 bytes
        bits <<= 6 * (4 - length);
        out.write(bits >>> 16);
        if (length > 2) {
            out.write((bits >>> 8) & 0xFF);
        }
        if (length > 3) {
            out.write(bits & 0xFF);
        }
    }

    private static int value(byte c) throws DecodeFormatException {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        }
        if (c >= '0' && c <= '9') {
            return c - '0' + 52;
        }
        if (c == '+') {
            return 62;
        }
        if (c == '/') {
            return 63;
        }
        throw new DecodeFormatException("Base64Decoder: illegal character " + (char) c);
    }
}
