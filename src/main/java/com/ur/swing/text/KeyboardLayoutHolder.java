/*
 * Holds the keyboard layout in use in one static field that every caller shares.
 */
package com.ur.swing.text;

import com.ur.swing.KeyboardLayouts;

/**
 * Keeps the keyboard layout in use.
 */
public class KeyboardLayoutHolder {

	/**
	 * Starts as en until a layout is set.
	 */
	private static KeyboardLayouts keyboardLayout = KeyboardLayouts.en;

	public static void setKeyboardLayout(KeyboardLayouts layout) {
		keyboardLayout = layout;
	}

	public static KeyboardLayouts getKeyboardLayout() {
		return keyboardLayout;
	}
}
