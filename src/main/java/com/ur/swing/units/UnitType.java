package com.ur.swing.units;

public enum UnitType {
	METRIC, IMPERIAL;

	/** @return the unit type named; empty or unknown gives METRIC */
	public static UnitType getUnitType(String name) {
		for (UnitType each : values()) {
			// Case-sensitive: "imperial" or null gives METRIC.
			if (each.name().equals(name)) {
				return each;
			}
		}
		return METRIC;
	}
}
