/*
 * Decrypts Base64 text with the RSA public key configured on DcaSdk, using RSA/ECB/PKCS1Padding.
 * The public key is read from its Base64 X.509 form and passed to a Cipher in decrypt mode.
 * decryptInBlocks then Base64-decodes the input and runs the cipher over fixed 128-byte slices,
 * joining the plaintext pieces in order. The result is built into a String with the platform
 * default charset.
 */
package com.quavador.dui.account.storage;

import android.text.TextUtils;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.storage.codec.Base64Decoder;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA 解密
 */

public class RsaUtil {

    /**
     * 公钥解密（客户端）
     */
    public static String decryptWithPublicKey(String data)
            throws IOException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        // An empty key is only logged; decoding still goes on and then fails in the key factory or
        // decoder with one of the declared exceptions.
        if (TextUtils.isEmpty(DcaSdk.getPubKey())) {
            Log.e("DcaRsaUtil", "初始化需要配置pubkey");
        }
        byte[] keyBytes = new Base64Decoder().decode(DcaSdk.getPubKey());
        // The key must be an X.509 SubjectPublicKeyInfo encoding, which is why it is wrapped in
        // X509EncodedKeySpec before generatePublic.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = factory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return new String(decryptInBlocks(data, cipher));
    }

    /**
     * 分块解密
     */
    private static byte[] decryptInBlocks(String data, Cipher cipher)
            throws IOException, BadPaddingException, IllegalBlockSizeException {
        // The whole input is one Base64 string of concatenated cipher blocks; it is decoded once,
        // then sliced.
        byte[] databytes = new Base64Decoder().decode(data);
        int length = databytes.length;
        byte[] buffer = new byte[0];
        int offset = 0;
        do {
            int inputLen = length - offset;
            // Zero-length input exits here on the first pass, so empty data yields an empty array.
            if (inputLen <= 0) {
                break;
            }
            // 每次最多解密 128 个字节，分块多次解密
            byte[] cache;
            // Slices are 128 bytes, the block size of a 1024-bit key; for example, 256 decoded
            // bytes give two doFinal calls, over 0-127 and 128-255.
            if (inputLen > 128) {
                cache = cipher.doFinal(databytes,
                        offset, 128);
                offset += 128;
            } else {
                // The last slice takes whatever remains, and setting offset to length makes the
                // next pass break.
                cache = cipher.doFinal(databytes, offset, inputLen);
                offset = length;
            }
            // The buffer is grown by exactly the plaintext length of this block, and the block is
            // copied into the new tail, so the output keeps block order.
            buffer = Arrays.copyOf(buffer, buffer.length + cache.length);
            System.arraycopy(cache, 0, buffer, buffer.length - cache.length, cache.length);
        } while (true);
        return buffer;
    }
}
