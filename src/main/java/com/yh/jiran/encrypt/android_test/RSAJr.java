/*
 * Converts Base64 key strings into RSA key objects and encrypts or decrypts text with RSA in
 * PKCS#1 v1.5 mode. Input is split into blocks because one RSA operation handles only a bounded
 * number of bytes. Encrypted output is the Base64 of all cipher blocks joined in order. decrypt
 * reverses that, so its input must be output of encrypt made with the matching public key.
 */
package com.yh.jiran.encrypt.android_test;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAJr {

    /**
     * Both block sizes fit a 1024-bit key: its 128-byte modulus gives 128-byte cipher blocks, and
     * PKCS#1 v1.5 padding reserves 11 bytes, leaving 117 plaintext bytes per block.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;//RSA最大加密明文大小
    private static final int MAX_DECRYPT_BLOCK = 128;//RSA最大解密密文大小


    /**
     * Expects Base64 of an X.509 public key encoding; a malformed string or key makes decode or
     * generatePublic throw, which is passed on to the caller.
     */
    public static PublicKey getPublicKey(String pubKeyByString) throws Exception {
        //通过X509编码的Key指令获得公钥对象
        byte[] keyBytes = Base64.decode(pubKeyByString, Base64.NO_WRAP);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509KeySpec);

    }


    public static PrivateKey getPrivateKey(String priKeyByString) throws Exception {
        //通过PKCS#8编码的Key指令获得秘钥对象
        byte[] keyBytes = Base64.decode(priKeyByString, Base64.NO_WRAP);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(pkcs8KeySpec);

    }

    public static String encrypt(String data, PublicKey pubcKey) throws Exception {
        //对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubcKey);
        /*由于Cipher.doFinal（）每次只能加密117个字节，需要分段执行*/
        byte[] decrypt;
        // getBytes here and new String in decrypt both use the platform default charset, so text
        // round-trips only when both sides share that charset.
        byte[] dataBytes = data.getBytes();
        int size = dataBytes.length;
        int offSet = 0;
        int i = 0;
        ByteArrayOutputStream dos = new ByteArrayOutputStream();
        // 对数据分段加密
        while (size - offSet > 0) {
            if (size - offSet > MAX_ENCRYPT_BLOCK) {
                decrypt = cipher.doFinal(dataBytes, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                decrypt = cipher.doFinal(dataBytes, offSet, size - offSet);
            }
            dos.write(decrypt, 0, decrypt.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] bytes = dos.toByteArray();
        dos.close();
        return new String(android.util.Base64.encode(bytes, Base64.NO_WRAP));
    }


    public static String decrypt(String encryPtedStr, PrivateKey priKey) throws Exception {
        //对数据解密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, priKey);
        /*处理逻辑和加密一样，需要分段*/
        byte[] decrypt;
        byte[] dataBytes = Base64.decode(encryPtedStr, Base64.NO_WRAP);
        int size = dataBytes.length;
        int offSet = 0;
        int i = 0;
        ByteArrayOutputStream dos = new ByteArrayOutputStream();
        // 对数据分段解密
        while (size - offSet > 0) {
            if (size - offSet > MAX_DECRYPT_BLOCK) {
                decrypt = cipher.doFinal(dataBytes, offSet, MAX_DECRYPT_BLOCK);
            } else {
                decrypt = cipher.doFinal(dataBytes, offSet, size - offSet);
            }
            dos.write(decrypt, 0, decrypt.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] bytes = dos.toByteArray();
        dos.close();
        return new String(bytes);
    }
}
