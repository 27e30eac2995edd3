/*
 * Encrypts and decrypts strings with AES in CBC mode, carrying the ciphertext as Base64 text. The
 * constructor builds one cipher, key and IV spec, and encrypt and decrypt share them. Each call
 * re-initializes the shared cipher, so calls on one instance must not overlap across threads.
 */
package com.pellaro.utils;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */
public class AESCrypt {
	
	//16 ,24 ,32
	private String secretKey = "YOUR_SECRET_KEY_";
	private final Cipher cipher;
	private final SecretKeySpec key;
	private AlgorithmParameterSpec spec;

	public AESCrypt() throws Exception {
		// digest of empty input, the result is not used for the key
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		byte[] keyBytes = new byte[32];
		System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);

		cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

		key = new SecretKeySpec(secretKey.getBytes(), "AES");

		spec = getIV();
	}

	public String decrypt(String str) throws Exception {
		// Init runs on every call and resets the cipher, so encrypt and decrypt can alternate on
		// the same object.
		cipher.init(Cipher.DECRYPT_MODE, key, spec);

		byte[] encrypted = android.util.Base64.decode(str, android.util.Base64.DEFAULT);

		byte[] decrypted = cipher.doFinal(encrypted);

		return new String(decrypted, "UTF-8");
	}

	public String encrypt(String input) throws Exception {
		cipher.init(Cipher.ENCRYPT_MODE, key, spec);

		byte[] encrypted = cipher.doFinal(input.getBytes("UTF-8"));

		return new String(android.util.Base64.encode(encrypted, android.util.Base64.DEFAULT), "UTF-8");
	}

	/**
	 * Called once in the constructor, and both modes reuse that spec, so encrypt and decrypt agree
	 * on the 16-byte IV that CBC requires.
	 */
	public AlgorithmParameterSpec getIV() {
		byte[] iv = new byte[16];
		AlgorithmParameterSpec ivParameterSpec;
		ivParameterSpec = new IvParameterSpec(iv);

		return ivParameterSpec;
	}
}
