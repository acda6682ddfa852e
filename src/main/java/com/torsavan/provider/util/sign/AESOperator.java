/*
 * Encrypts and decrypts strings with AES through one shared instance. Text and key are taken as
 * UTF-8 bytes and the cipher output is Base64 text; decrypt reverses these steps in the opposite
 * order. The one-argument encrypt uses the static key, which any code can reassign.
 */
package com.torsavan.provider.util.sign;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密：AES/ECB/PKCS5Padding，密钥为16个字符，密文为Base64文本
 */
public class AESOperator {

    //默认密钥（16个字符）
    public static String sKey = "0102030405060708";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static final AESOperator instance = new AESOperator();

    private AESOperator() {
    }

    public static AESOperator getInstance() {
        return instance;
    }

    /**
     * 用默认密钥加密
     */
    public String encrypt(String data) throws Exception {
        return encrypt(sKey, data);
    }

    /**
     * 加密
     * @param key  16个字符的密钥
     * @param data 明文
     * @return Base64密文
     */
    public String encrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws and the exception
        // reaches the caller.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 解密
     * @param key  16个字符的密钥
     * @param data Base64密文
     * @return 明文
     */
    public String decrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
