/*
 * Encrypts and decrypts Base64 text with an RSA public key. Each getInstance call parses the given
 * key into a new object. If parsing fails the key stays null, and both methods return an empty
 * string, as they do for null input or any cipher error. Input is split into blocks sized from the
 * key's modulus, and each block goes through doFinal separately.
 */
package com.torsavan.provider.util.sign;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加解密：RSA/ECB/PKCS1Padding，按密钥长度分段处理，密文为Base64文本
 */
public class RSAEncryptByPublicKey {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAPublicKey publicKey;

    private RSAEncryptByPublicKey(String publicKeyBase64) {
        try {
            byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param publicKeyBase64 X.509格式公钥的Base64文本
     */
    public static RSAEncryptByPublicKey getInstance(String publicKeyBase64) {
        return new RSAEncryptByPublicKey(publicKeyBase64);
    }

    /**
     * 公钥加密
     * @return Base64密文；失败时为空字符串
     */
    public String encryptPublicRSA(String data) {
        if (publicKey == null || data == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 padding takes 11 bytes of each block.
            byte[] out = doBlocks(cipher, data.getBytes(StandardCharsets.UTF_8), keyBytes() - 11);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 公钥解密（对方用私钥加密的数据）
     * @return 明文；失败时为空字符串
     */
    public String decryptPublicRSA(String data) {
        if (publicKey == null || data == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // Ciphertext is read in whole modulus-sized blocks, giving one plaintext piece per
            // block.
            byte[] out = doBlocks(cipher, Base64.decode(data, Base64.DEFAULT), keyBytes());
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private int keyBytes() {
        // Rounds the bit length up to whole bytes, so 1024 bits give 128.
        return (publicKey.getModulus().bitLength() + 7) / 8;
    }

    private static byte[] doBlocks(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An empty input runs no block, so empty text encrypts to an empty string.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }
}
