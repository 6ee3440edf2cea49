/*
 * Turns text into a 32-character lowercase hex MD5 digest of its UTF-8 bytes.
 */
package com.drabetro.group;

import java.security.MessageDigest;

public class HashUtils {

	/**
	 * url的MD5值(32位十六进制), 用作缓存文件名; null按"null"计算
	 */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// OR-ing with 0x100 forces three hex digits, and substring(1) drops the leading 1.
				// Byte 0x0a becomes "10a" and then "0a", so every byte stays two digits wide.
				sb.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
