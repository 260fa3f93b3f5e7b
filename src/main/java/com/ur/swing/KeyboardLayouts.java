package com.ur.swing;

/**
 * The on-screen keyboard layouts, named as Settings stores them.
 */
public enum KeyboardLayouts {
	/**
	 * The names are lower case, the same as the stored values such as "de".
	 */
	en, de
}
