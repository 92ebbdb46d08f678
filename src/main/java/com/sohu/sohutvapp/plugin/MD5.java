/*
 * A single static helper that turns text into its MD5 digest as a hex string.
 */
package com.sohu.sohutvapp.plugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests for signatures and file names.
 */
public class MD5 {

	/** Lower-case hex MD5 of the text's UTF-8 bytes; null gives null. */
	public static String MD5Encode(String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns the signed byte into 0..255, so byte -1 gives "ff", and
				// %02x pads 10 to "0a". The result is therefore always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected; it is rethrown
			// unchecked rather than returning a partial value.
			throw new IllegalStateException(e);
		}
	}
}
