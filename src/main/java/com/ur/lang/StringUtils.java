/*
 * Tells whether a string is null or holds nothing but whitespace, which trim removes.
 */
package com.ur.lang;

public class StringUtils {

	public static boolean isNullOrOnlyWhitespace(String value) {
		return value == null || value.trim().isEmpty();
	}
}
