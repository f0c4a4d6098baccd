/*
 * Encrypts or decrypts a slice of a byte array with AES/ECB/PKCS5Padding, using the bytes of a
 * string as the raw key.
 */
package com.selvarel.secure.transport.message.cipher;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密
 */
public final class AesCipher {

    public static byte[] encrypt(byte[] src, int offset, int length, String secretKey)
            throws GeneralSecurityException {
        // Copies the slice so doFinal sees exactly offset to offset+length, leaving the source
        // array untouched.
        byte[] body2Encrypt = new byte[length];
        System.arraycopy(src, offset, body2Encrypt, 0, length);

        // The string's byte length must be a valid AES key size, like MessageCipher's 16. Padding
        // rounds the output up to the next multiple of 16, so 20 bytes become 32.
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);

        return cipher.doFinal(body2Encrypt);
    }

    public static byte[] decrypt(byte[] src, int offset, int length, String secretKey)
            throws GeneralSecurityException {
        byte[] body2Decrypt = new byte[length];
        System.arraycopy(src, offset, body2Decrypt, 0, length);

        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The input must be a multiple of 16 bytes and end in valid padding, or doFinal throws.
        cipher.init(Cipher.DECRYPT_MODE, key);

        return cipher.doFinal(body2Decrypt);
    }
}
