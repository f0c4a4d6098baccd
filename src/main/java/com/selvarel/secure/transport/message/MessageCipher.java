/*
 * Encrypts and decrypts byte messages with a hybrid scheme. In client mode, each message is framed
 * as the random AES key encrypted with RSA under the server's public key, followed by the message
 * encrypted with AES; the other side reads the key from the first 128 bytes. encrypt and
 * encryptString both go through writeMessage, and decrypt reverses that framing. The AES key lives
 * in one field that both directions share. A client must therefore write before it can decrypt
 * replies, and outside client mode a request must be decrypted before a reply can be written.
 */
package com.selvarel.secure.transport.message;

import com.selvarel.secure.transport.message.cipher.AesCipher;
import com.selvarel.secure.transport.message.cipher.RsaCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

/**
 * Crypto utils for secure communication with peer. like client, server.<br />
 *
 * 端到端通信加密解密处理组件。只需要传输byte[]。<br />
 *
 * @see RsaCipher
 * @see AesCipher
 */
public final class MessageCipher {

    /**
     * Static, so it switches log() output on or off for every instance at once.
     */
    private static boolean debugEnabled = false;

    private final boolean clientMode;
    private final String publicKey;
    private final String privateKey;

    /**
     * Session AES key, read by both directions: a client generates it once and reuses it, while
     * outside client mode each extractAesSecKey call replaces it.
     */
    private String aesSecKey = null;

    /**
     *
     * @param clientMode 是否以客户模式运行
     * @param publicKey 服务端的公钥
     * @param privateKey 服务端的私钥（客户端的私钥传null即可）
     */
    private MessageCipher(boolean clientMode, String publicKey, String privateKey) {
        this.clientMode = clientMode;
        this.publicKey = publicKey;
        this.privateKey = privateKey;

        log("Init, runInClientMode?" + clientMode + ", publicKey:<" + this.publicKey + ">, hasPrivateKey?" + (this.privateKey != null));
    }

    /**
     * 创建客户端通信处理工具类，需要提供服务端的公钥
     */
    public static MessageCipher initAsClient(String serverCertPublicKey) {
        return new MessageCipher(true, serverCertPublicKey, null);
    }

    static void log(String msg) {
        if (debugEnabled) System.out.println("[MH]" + msg);
    }

    /**
     * Synchronized so that concurrent writers share one key rather than each making their own.
     * Each char is 33 plus 0..93, so it is printable ASCII from '!' to '~' without space; the 16
     * single-byte chars form an AES-128 key.
     */
    synchronized String generateAesSecKey() {
        if (aesSecKey != null) return aesSecKey;

        Random r = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        // 产生16位的可打印字符随机密码
        for (int i = 0; i < 16; i++)
            sb.append((char) (33 + r.nextInt(94)));
        aesSecKey = sb.toString();
        log("aesSecKey generated");
        return aesSecKey;
    }

    /**
     * 写入信息
     *
     * @param message 要写入的信息
     * @param out 输出流
     */
    public void writeMessage(byte[] message, OutputStream out) throws IOException {
        checkInitialized();

        // Stays empty outside client mode, so a reply carries only AES ciphertext with no key
        // header.
        byte[] aesKeyBytes = new byte[0];

        if (clientMode) {
            // 1、生成AesKey
            String aesSecKey = generateAesSecKey();
            // 2、AesKey进行RSA加密
            try {
                // If encryption throws, aesKeyBytes stays empty and the size check below reports
                // it as an IOException.
                aesKeyBytes = RsaCipher.encrypt(aesSecKey.getBytes(), publicKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 1024-bit keys give 128 bytes, larger keys more; an empty result means encryption failed
            if (aesKeyBytes.length < 128)
                throw new IOException("Invalid aesSecKey, actual size is " + aesKeyBytes.length);
        }

        byte[] messageBytes;

        // AES编码
        try {
            // Outside client mode this uses the key from the last decrypted request; with none
            // extracted yet, the AES call throws and is rethrown as an IOException.
            messageBytes = AesCipher.encrypt(message, 0, message.length, aesSecKey);
        } catch (Exception e) {
            throw new IOException("Encrypt message failed!", e);
        }

        // 写入输出流
        log("writeBytesToStream: aesKeyBytes size is " + aesKeyBytes.length + ", messageBytes size is " + messageBytes.length);

        // Header first, then ciphertext: the receiver takes exactly the first 128 bytes as the
        // key, so this order defines the frame.
        out.write(aesKeyBytes);
        out.write(messageBytes);
    }

    public byte[] encryptString(String message) throws IOException {
        // Explicit UTF-8 lets both ends agree regardless of the platform's default charset.
        return encrypt(message.getBytes("utf-8"));
    }

    public byte[] encrypt(byte[] message) throws IOException {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        writeMessage(message, bao);
        return bao.toByteArray();
    }

    /**
     * A client has no private key, so this rejects a null server public key before any crypto
     * runs.
     */
    void checkInitialized() {
        if (publicKey == null && privateKey == null)
            throw new IllegalArgumentException("Call initAsClient() or initAsServer() before start any operation.");
    }

    public byte[] decrypt(byte[] message) throws IOException {
        checkInitialized();

        int offset = 0;

        if (!clientMode)
        {
            // 服务端，提取aesKey
            extractAesSecKey(message);
            // Skips the 128-byte RSA header; for example, a 160-byte request leaves 32 bytes of
            // AES ciphertext. Client replies have no header, so their offset stays 0.
            offset = 128;
        }

        // 解析AES
        log("readBytesFromBytes: totalLength is " + message.length + ", offset is " + offset);

        try {
            return AesCipher.decrypt(message, offset, message.length - offset, aesSecKey);
        } catch (Exception e) {
            throw new IOException("Decrypt message failed!", e);
        }
    }

    /**
     * Synchronized with generateAesSecKey because both assign aesSecKey; each call sets the key
     * that later writes and decrypts use.
     */
    synchronized void extractAesSecKey(byte[] message) throws IOException {
        int messageLength = message.length;
        // 1. Read first 128 bytes as rsa encrypted aesSecKey
        if (messageLength < 128) {
            throw new IOException("Invalid message(with aesSecKey) size " + messageLength + ", at least 128 required.");
        }
        byte[] aesKeyRsaEnc = new byte[128];
        Arrays.fill(aesKeyRsaEnc, (byte) 0);
        System.arraycopy(message, 0, aesKeyRsaEnc, 0, 128);

        // 2. RSA解码aesSecKey
        try {
            // Yields the client's 16 printable characters, in the string form that AesCipher takes
            // as its key.
            aesSecKey = new String(RsaCipher.decrypt(aesKeyRsaEnc, privateKey));
            log("aesSecKey extracted");
        } catch (Exception e) {
            throw new IOException("Decrypt aesSecKey failed!", e);
        }
    }
}
