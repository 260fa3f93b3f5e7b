package com.ur.disk;

import java.io.File;

/**
 * The folders the controller keeps its files in, all below the user's home folder.
 */
public class Directories {

	/** @return the user's home folder, read from the user.home property at each call */
	public static File home() {
		// Read at each call, so changing user.home, as the tests do, moves every folder below it.
		return new File(System.getProperty("user.home"));
	}

	/** @return the folder of the controller's configuration and settings files */
	public static File urcontrol() {
		return new File(home(), ".urcontrol");
	}

	/** @return the folder of the robot programs */
	public static File programs() {
		return new File(home(), "programs");
	}
}
