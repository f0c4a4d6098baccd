/*
 * Encrypts with a Base64 X.509 RSA public key and decrypts with a Base64 PKCS#8 private key,
 * processing data in cipher-sized blocks. Both directions get their Cipher from newCipher. The
 * first time it runs, newCipher tries to load Bouncy Castle by reflection and records the result
 * in static fields; if the provider is absent, ciphers come from the default provider.
 */
package com.selvarel.secure.transport.message.cipher;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密
 */
public final class RsaCipher {

    // eg. 1024bit key，加密结果为128字节。(encrypted block size = key_length/8)
    public static byte[] encrypt(byte[] plainText, String strCertPublicKey) throws Exception {
        KeyFactory keyFac = KeyFactory.getInstance("RSA");

        // Get key
        byte[] decodedKey = base64Decode(strCertPublicKey.getBytes());
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure.
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decodedKey);
        PublicKey key = keyFac.generatePublic(x509KeySpec);

        // Doing encryption
        Cipher cipher = newCipher();
        cipher.init(Cipher.ENCRYPT_MODE, key);

        // Input is cut into chunks of getBlockSize bytes, each producing getOutputSize bytes. For
        // example, with block 117 and output 128, 16 bytes take one chunk and 128 output bytes,
        // while 200 bytes take two chunks and 256.
        int bytePerMaxCrypto = cipher.getBlockSize();
        int bytePerMaxCryptoResult = cipher.getOutputSize(plainText.length);

        int totalCrypto = plainText.length / bytePerMaxCrypto;
        if (plainText.length % bytePerMaxCrypto != 0) totalCrypto++;

        byte[] resultBytes = new byte[totalCrypto * bytePerMaxCryptoResult];
        int cryptedBytes = 0;
        // cryptedBytes counts output bytes, so dividing by the output size gives the next chunk
        // index. The loop stops once that chunk would start past the input, and the last chunk
        // takes only the bytes that remain.
        while (plainText.length - cryptedBytes / bytePerMaxCryptoResult * bytePerMaxCrypto > 0) {
            int encryptBlock = cryptedBytes / bytePerMaxCryptoResult;
            int actualEncryptLength = plainText.length - encryptBlock * bytePerMaxCrypto;
            if (actualEncryptLength > bytePerMaxCrypto) actualEncryptLength = bytePerMaxCrypto;

            // Each doFinal completes one RSA operation and resets the cipher, so the next chunk
            // can reuse it.
            cipher.doFinal(plainText, encryptBlock * bytePerMaxCrypto, actualEncryptLength, resultBytes, cryptedBytes);

            cryptedBytes += bytePerMaxCryptoResult;
        }

        return resultBytes;
    }

    public static byte[] decrypt(byte[] cipherBytes, String strPrivateKey) throws Exception {
        try {
            PrivateKey privateKey = loadPrivateKey(strPrivateKey);

            // Doing decryption
            Cipher cipherDec = newCipher();

            cipherDec.init(Cipher.DECRYPT_MODE, privateKey);
            // Each pass reads a full block, so the ciphertext length must be an exact multiple of
            // this size; a 128-byte header from MessageCipher takes one pass.
            int bytePerMaxDeCrypto = cipherDec.getBlockSize();

            ByteArrayOutputStream bao = new ByteArrayOutputStream(64);
            // each block is decrypted with the full block size
            for (int decryptBlock = 0; cipherBytes.length - decryptBlock * bytePerMaxDeCrypto > 0; decryptBlock++) {
                byte[] decryptRet = cipherDec.doFinal(cipherBytes, decryptBlock * bytePerMaxDeCrypto, bytePerMaxDeCrypto);

                // doFinal strips the RSA padding, so the joined results have the original
                // plaintext length.
                bao.write(decryptRet);
            }
            return bao.toByteArray();
        } catch (Exception e) {
            throw e;
        }
    }

    static PrivateKey loadPrivateKey(String strPrivateKey) throws Exception {
        // The decoded bytes must be a PKCS#8 structure.
        byte[] decodedKey = base64Decode(strPrivateKey.getBytes());
        PKCS8EncodedKeySpec pkcsKeySpec = new PKCS8EncodedKeySpec(decodedKey);
        KeyFactory keyFac = KeyFactory.getInstance("RSA");
        return keyFac.generatePrivate(pkcsKeySpec);
    }

    /**
     * Static state shared by every caller: the flag marks that loading was attempted, and provider
     * holds the loaded instance or null.
     */
    static boolean providerInitialized = false;
    static Provider provider = null;

    /**
     * Try init security provider.
     */
    static synchronized void initProvider() {
        if (!providerInitialized) {
            try {
                String bcClassName = "org.bouncycastle.jce.provider.BouncyCastleProvider";
                Class c = Class.forName(bcClassName);
                provider = (Provider) c.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set even when loading threw, so loading is attempted only once and later ciphers use
            // the default provider.
            providerInitialized = true;
        }
    }

    static Cipher newCipher() throws GeneralSecurityException {
        initProvider();

        // Plain "RSA" leaves mode and padding to the provider's defaults.
        return provider == null ? Cipher.getInstance("RSA") : Cipher.getInstance("RSA", provider);
    }

    static byte[] base64Decode(byte[] data) {
        // NO_WRAP is an android.util.Base64 flag, so decoding here depends on the Android runtime.
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
