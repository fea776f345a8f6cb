package com.yh.jiran.encrypt;

import com.yh.jiran.encrypt.android_test.RSAJr;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA over byte arrays: the app's own 1024-bit key pair (its public half is sent to the server,
 * which encrypts the session token with it) and the server's public key for the signed headers.
 * Keys travel as Base64 text: X.509 for public keys, PKCS#8 for private keys.
 */
public class RSAEncrypt {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * A new key pair as Base64 text under "public" and "private".
     */
    public static Map<String, Object> genKeyPairTemp() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            Map<String, Object> keyMap = new HashMap<>();
            keyMap.put("public", Base64.encode(pair.getPublic().getEncoded()));
            keyMap.put("private", Base64.encode(pair.getPrivate().getEncoded()));
            return keyMap;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static PublicKey getPublicKey(String publicKey) throws Exception {
        return RSAJr.getPublicKey(publicKey);
    }

    public static PrivateKey loadPrivateKeyByStr(String privateKey) throws Exception {
        return RSAJr.getPrivateKey(privateKey);
    }

    public static byte[] encrypt(PublicKey publicKey, byte[] data) throws Exception {
        return run(Cipher.ENCRYPT_MODE, publicKey, data);
    }

    public static byte[] decrypt(PrivateKey privateKey, byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, privateKey, data);
    }

    private static byte[] run(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }
}
