/*
 * Drives encoding of bytes into text lines, one input block per line, and leaves the atom format
 * to subclasses. encodeBuffer calls encodeStart, then reads blocks of bytesPerBlock bytes. For
 * each block it calls encodeLinePrefix, encodes the block in bytesPerAtom-sized pieces with a
 * shorter final piece, and ends each full block with encodeLineSuffix. encodeEnd runs last.
 * encodeStart creates printStream, so the default encodeLineSuffix needs it to have run first.
 */
package com.quavador.dui.account.storage.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class BaseEncoder {
    /**
     * Wraps the stream given to encodeStart and stays null until encodeStart runs.
     */
    protected PrintStream printStream;

    /**
     * Fills the buffer from index 0 and returns the count read. The count is below buffer.length
     * only when input ends, and 0 means nothing was left.
     */
    protected int readBlock(InputStream in, byte[] buffer) throws IOException {
        int i;
        for (i = 0; i < buffer.length; ++i) {
            int j = in.read();
            if (j == -1)
                return i;
            buffer[i] = (byte)j;
        }
        return buffer.length;
    }

    protected abstract void encodeAtom(OutputStream out, byte[] buffer, int offset, int length) throws IOException;

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerBlock();

    public String encodeToString(byte[] data) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        try {
            encodeBuffer(byteIn, byteOut);
            // ISO-8859-1 maps each byte to one char, so the encoded bytes come back unchanged as
            // text. Any failure is rethrown as an Error.
            return byteOut.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    public void encodeBuffer(InputStream in, OutputStream out) throws IOException {
        int i = 0;
        int j = 0;
        byte[] block = new byte[bytesPerBlock()];
        encodeStart(out);
        while (true) {
            i = readBlock(in, block);
            // Reached at once for empty input. It is also reached when the input length is an
            // exact multiple of the block size, in which case the last full block has already
            // received its suffix.
            if (i == 0)
                break;
            encodeLinePrefix(out, i);
            for (j = 0; j < i; j += bytesPerAtom()) {
                // Example: a 5-byte block with 3-byte atoms gives a call at j=0 with length 3 and
                // one at j=3 with length 2.
                encodeAtom(out, block, j, j + bytesPerAtom() <= i ? bytesPerAtom() : i - j);
            }
            // a short block is the last one and gets no line suffix
            if (i < bytesPerBlock())
                break;
            encodeLineSuffix(out);
        }
        encodeEnd(out);
    }

    protected void encodeStart(OutputStream out) {
        printStream = new PrintStream(out);
    }

    protected void encodeEnd(OutputStream out) {
    }

    protected void encodeLinePrefix(OutputStream out, int length) {
    }

    protected void encodeLineSuffix(OutputStream out) {
        printStream.println();
    }

}
