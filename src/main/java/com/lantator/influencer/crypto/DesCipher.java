/*
 * Encrypts strings or byte arrays with DES under one fixed class-level key. The string overload
 * turns the text into bytes, runs the byte overload, then Base64-encodes the ciphertext.
 * encryptQuietly wraps that path and catches every exception.
 */
package com.lantator.influencer.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.codec.binary.Base64;

public class DesCipher {

	/**
	 * DESKeySpec reads only the first 8 bytes of this array and throws InvalidKeyException if it
	 * has fewer.
	 */
	private final static byte[] key = "YOUR_DES_KEY_HERE".getBytes();

	public static String encrypt(String clear) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// getBytes uses the platform default charset, so the ciphertext for non-ASCII text depends
		// on the device setting.
		byte[] encrypted = encrypt(clear.getBytes());
		return encodeBase64(encrypted);
	}

	public static byte[] encrypt(byte[] input) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// The key, key factory, cipher and SecureRandom are all rebuilt on each call, so calls
		// share no cipher state.
		SecureRandom sr = new SecureRandom();
		byte[] rawKey = key;
		DESKeySpec dks = new DESKeySpec(rawKey);
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
		// A bare "DES" transformation leaves the mode and padding to the provider's default.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
		return cipher.doFinal(input);
	}
	
	// Returns null when encryption fails.
	public static String encryptQuietly(String clear) {
		String result = null;
		try {
			result = encrypt(clear);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String encodeBase64(byte[] encrypted){
		// Null input yields null instead of an exception; the output is unchunked Base64 turned
		// into a String with the default charset.
		return encrypted == null ? null : new String(Base64.encodeBase64(encrypted));
	}
	
}
