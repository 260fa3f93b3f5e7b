package com.ur.swing.units;

/**
 * Keeps the unit type published to the GUI.
 */
public class Units {

	/**
	 * One value for the whole process; it is METRIC until set.
	 */
	private static UnitType unitType = UnitType.METRIC;

	public static void setUnitType(UnitType type) {
		unitType = type;
	}

	public static UnitType getUnitType() {
		return unitType;
	}
}
