package com.ur.lang;

/**
 * Argument checks that fail fast.
 */
public class Defense {

	/**
	 * A blank value such as " " passes; only null and "" throw.
	 */
	public static void notNullOrEmpty(String value) {
		if (value == null || value.isEmpty()) {
			throw new IllegalArgumentException("Value must be neither null nor empty");
		}
	}
}
