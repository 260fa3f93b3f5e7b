package com.ur.swing;

/**
 * The clock shown to the user; Settings stores it as its lower-case name.
 */
public enum HourFormat {
	/**
	 * HH counts 00 to 23; hh counts 01 to 12, so the a marker adds AM or PM.
	 */
	H24("HH:mm"), H12("hh:mm a");

	private final String displayString;

	HourFormat(String displayString) {
		this.displayString = displayString;
	}

	/** @return the {@link java.text.SimpleDateFormat} pattern of this format */
	public String getDisplayString() {
		return displayString;
	}

	/** @return the format named, ignoring case; empty or unknown gives H24 */
	public static HourFormat getHourFormat(String name) {
		for (HourFormat each : values()) {
			// equalsIgnoreCase(null) is false, so null also gives H24.
			if (each.name().equalsIgnoreCase(name)) {
				return each;
			}
		}
		return H24;
	}
}
