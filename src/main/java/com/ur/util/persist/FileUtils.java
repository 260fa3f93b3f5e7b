package com.ur.util.persist;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class FileUtils {

	/** @throws java.io.FileNotFoundException when there is no such file */
	public static Properties readPropertiesFromFile(String path) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			properties.load(in);
		}
		return properties;
	}

	/** Writes the properties to the file, making its folder when there is none. */
	public static void writePropertiesToFile(String path, Properties properties) throws IOException {
		// The path needs a parent folder; a bare file name has none and fails here.
		new File(path).getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(path)) {
			// A null comment still writes a timestamp line at the top.
			properties.store(out, null);
		}
	}

	/**
	 * @return the first line of the file, null for an empty file, or the given default when the file
	 *         cannot be read
	 */
	public static String readFromFile(File file, String defaultValue) {
		// FileReader uses the platform charset. A missing file is an IOException and gives the
		// default.
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			return reader.readLine();
		} catch (IOException e) {
			return defaultValue;
		}
	}
}
