/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 16-byte digest as 32 hex characters.
 */
package cn.com.belsato.utils;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5 {

	public static String MD5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// The mask turns a negative byte such as -1 into 255, so it prints as "ff"; %02x keeps
			// the leading zero, so 10 prints as "0a".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
