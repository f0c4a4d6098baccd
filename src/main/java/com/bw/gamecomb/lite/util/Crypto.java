/*
 * Helpers for two cipher stages: AES with the fixed key over a whole message, and RSA with the
 * cached public key. The RSA stage runs block by block, so messages longer than one RSA block fit.
 * Each public wrapper runs one stage and only picks the mode and, for RSA, the block size; nothing
 * here chains the two stages.
 */
package com.bw.gamecomb.lite.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求和返回的加解密：报文先经AES加密，再经服务端公钥做RSA加密。
 * 客户端只持有服务端的公钥，返回报文由服务端私钥加密，用公钥解开。
 */
public final class Crypto {
	static final String AES_KEY = "Gc7#lite!Sdk2&Qx";
	static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC2T1NlFtQt1yxNudewIoxnSYBEexMkOvKA5+2DwcmccHy4y5muDXPwoU+FqoCaay448RTz074pDawmeGs3FsO08GImADKX7Hhk1daTCfqOUN44iwaepKvaWAI+SdOedhRdYQ6vlH8jmliQAUVhI383kNl1zD9q6KfrPmg+uOUAowIDAQAB";

	/** 1024位密钥：每块最多117字节明文，密文128字节 */
	static final int RSA_PLAIN_BLOCK = 117;
	/**
	 * 117 is this 128-byte block minus the 11 bytes of PKCS#1 v1.5 padding, and a longer plain
	 * chunk makes doFinal throw.
	 */
	static final int RSA_CIPHER_BLOCK = 128;

	private static PublicKey publicKey;

	/**
	 * Decodes and builds the key once, on first use, and then caches it. Being synchronized,
	 * concurrent first calls cannot race on the field.
	 */
	static synchronized PublicKey publicKey() throws GeneralSecurityException {
		if (publicKey == null) {
			byte[] encoded = Base64.decode(RSA_PUBLIC_KEY, Base64.NO_WRAP);
			publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
		}
		return publicKey;
	}

	/**
	 * A new Cipher is made each call, since a Cipher holds state between init and doFinal and
	 * cannot be shared across threads. PKCS5 padding rounds encrypted output up to whole 16-byte
	 * blocks, so 20 bytes become 32, and 16 bytes also become 32.
	 */
	static byte[] aes(int mode, byte[] data, int offset, int length) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(), "AES"));
		return cipher.doFinal(data, offset, length);
	}

	static byte[] rsa(int mode, byte[] data, int offset, int length, int blockSize) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, publicKey());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Works in chunks of blockSize, with the last one shorter. For example, 300 plain bytes
		// run as 117, 117 and 66 and give 3 × 128 = 384 bytes, which decrypt in 128-byte chunks
		// back to 300. A length of 0 skips the loop and returns an empty array.
		for (int pos = 0; pos < length; pos += blockSize) {
			byte[] block = cipher.doFinal(data, offset + pos, Math.min(blockSize, length - pos));
			out.write(block, 0, block.length);
		}
		return out.toByteArray();
	}

	public static byte[] encryptAes(byte[] data, int offset, int length) throws GeneralSecurityException {
		return aes(Cipher.ENCRYPT_MODE, data, offset, length);
	}

	public static byte[] decryptAes(byte[] data, int offset, int length) throws GeneralSecurityException {
		return aes(Cipher.DECRYPT_MODE, data, offset, length);
	}

	public static byte[] encryptRsa(byte[] data, int offset, int length) throws GeneralSecurityException {
		return rsa(Cipher.ENCRYPT_MODE, data, offset, length, RSA_PLAIN_BLOCK);
	}

	public static byte[] decryptRsa(byte[] data, int offset, int length) throws GeneralSecurityException {
		return rsa(Cipher.DECRYPT_MODE, data, offset, length, RSA_CIPHER_BLOCK);
	}
}
