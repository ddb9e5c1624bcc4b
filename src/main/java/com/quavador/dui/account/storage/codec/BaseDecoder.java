/*
 * Drives line-by-line, atom-by-atom decoding of text into bytes and leaves the atom format to
 * subclasses. decodeBuffer calls decodeStart once. For each line it asks getLineLength for the
 * line size, splits that size into bytesPerAtom-sized decodeAtom calls with a shorter final call,
 * and then calls decodeLineEnd. The loop stops only when an EndOfStreamException is thrown, after
 * which decodeEnd runs. The hooks do nothing by default.
 */
package com.quavador.dui.account.storage.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class BaseDecoder {
    /**
     * Returns the count actually read: length when the range is filled, fewer when input ends
     * partway, and -1 when it ends before the first byte.
     */
    protected int readBytes(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        for (int i = 0; i < length; ++i) {
            int j = in.read();
            if (j == -1) {
                if (i == 0)
                    return -1;
                else
                    return i;
            }
            buffer[(i + offset)] = (byte)j;
        }
        return length;
    }

    protected abstract void decodeAtom(PushbackInputStream in, OutputStream out, int length)  throws IOException;

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    public void decodeBuffer(InputStream in, OutputStream out) throws IOException {
        PushbackInputStream pushbackIn = new PushbackInputStream(in);
        int i = 0;
        decodeStart(pushbackIn, out);
        try {
			// There is no other exit. Only EndOfStreamException from a hook or decodeAtom ends
			// decoding normally, and other IOExceptions reach the caller.
			while (true) {
				i = 0;
				int j = getLineLength(pushbackIn, out);
				// The strict < leaves the last atom to the checks below. With 4-byte atoms and a
				// 10-byte line, two full atoms are decoded here and one of 2 bytes below. An
				// 8-byte line instead ends with a full atom below.
				while (i + bytesPerAtom() < j) {
					decodeAtom(pushbackIn, out, bytesPerAtom());
					i += bytesPerAtom();
				}
				if (i + bytesPerAtom() == j) {
					decodeAtom(pushbackIn, out, bytesPerAtom());
					i += bytesPerAtom();
				} else {
					decodeAtom(pushbackIn, out, j - i);
				}
				decodeLineEnd(pushbackIn, out);
			}
        } catch (EndOfStreamException e) {
			decodeEnd(pushbackIn, out);
		}

    }

    protected void decodeStart(PushbackInputStream in, OutputStream out) {
    }

    protected int getLineLength(PushbackInputStream in, OutputStream out) {
        return bytesPerLine();
    }

    protected void decodeLineEnd(PushbackInputStream in, OutputStream out) {
    }

    protected void decodeEnd(PushbackInputStream in, OutputStream out) {
    }

    public byte[] decodeString(String str) throws IOException {
        byte[] inputBytes = new byte[str.length()];
        // This getBytes form keeps only the low 8 bits of each char, so each char becomes exactly
        // one input byte.
        str.getBytes(0, str.length(), inputBytes, 0);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(inputBytes);
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        decodeBuffer(byteIn, byteOut);
        return byteOut.toByteArray();
    }
}
