/*
 * Makes a fresh RSA pair for each key size and encrypts as a client holding only the public key.
 * It then takes the sent bytes apart by hand: the first bits/8 bytes wrap the AES key, and the
 * rest is the AES-encrypted message. A reply encrypted with AesCipher alone must come back through
 * the client's decrypt, so the client keeps the AES key it used for encrypt.
 */
package com.selvarel.secure.transport.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.selvarel.secure.transport.message.cipher.AesCipher;
import com.selvarel.secure.transport.message.cipher.RsaCipher;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client's message is read with the private key; a reply under the same AES key is read back. */
@RunWith(RobolectricTestRunner.class)
public class MessageCipherTest {

	@Test
	public void privateKeyHolderReadsTheMessageAndClientReadsTheReply() throws Exception {
		// a 1024-bit key gives a 128-byte key block, a 2048-bit one 256 bytes
		for (int bits : new int[] { 1024, 2048 }) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(bits);
			KeyPair pair = generator.generateKeyPair();
			// The public key is encoded as X.509 and the private key as PKCS#8, each as Base64 on
			// one line because of NO_WRAP.
			String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
			String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);

			MessageCipher client = MessageCipher.initAsClient(publicKey);
			byte[] message = "{\"user\":\"u42\",\"pass\":\"秘密\"}".getBytes("UTF-8");
			byte[] sent = client.encrypt(message);

			int block = bits / 8;
			// Decrypting the key block with the private key yields the AES key as text, 16
			// characters long.
			String aesKey = new String(RsaCipher.decrypt(Arrays.copyOf(sent, block), privateKey));
			assertEquals(16, aesKey.length());
			// The message follows the key block and runs from offset block to the end of sent.
			assertArrayEquals(message, AesCipher.decrypt(sent, block, sent.length - block, aesKey));

			byte[] reply = "{\"code\":0}".getBytes("UTF-8");
			// The reply has no RSA block, only AES over the whole array from offset 0.
			assertArrayEquals(reply, client.decrypt(AesCipher.encrypt(reply, 0, reply.length, aesKey)));
		}
	}

	@Test
	public void cipherWithoutKeyRefuses() throws Exception {
		// The IllegalArgumentException may come from initAsClient(null) or from encrypt, and
		// either passes; reaching fail means encrypt went through.
		try {
			MessageCipher.initAsClient(null).encrypt(new byte[] { 1 });
			fail("encrypt without a key must be refused");
		} catch (IllegalArgumentException expected) {
		}
	}
}
