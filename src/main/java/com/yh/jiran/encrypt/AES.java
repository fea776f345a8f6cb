package com.yh.jiran.encrypt;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (ECB, PKCS#5 padding) for the "signature" header: the key is the first 16 bytes of the
 * account token (zero-padded when shorter), the result is lowercase hex.
 */
public class AES {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encryptHex(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF_8), 16), "AES"));
            byte[] encrypted = cipher.doFinal(data.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : encrypted) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
