package com.drabetro.group;

public class HashUtils {

	public static String hash(String text) {
		// TODO placeholder
		return text;
	}
}
