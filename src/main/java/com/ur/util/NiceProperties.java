package com.ur.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

/**
 * Properties with typed reads, and a note of whether a stored value was changed.
 */
public class NiceProperties extends Properties {

	private static final long serialVersionUID = 1L;

	private boolean changed = false;

	public NiceProperties(Properties properties) {
		// putAll goes around setProperty, so a new copy starts with no changes noted.
		putAll(properties);
	}

	@Override
	public synchronized Object setProperty(String key, String value) {
		Object old = super.setProperty(key, value);
		// A first value for a key is compared with null and so counts as a change; storing the
		// value already held does not.
		changed |= !value.equals(old);
		return old;
	}

	/** @return true once setProperty has stored a value that differs from the one held */
	public boolean hasChanges() {
		return changed;
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		String value = getProperty(key, "").trim();
		// Only true or false, in any case, are read; "yes" or "1" give the default.
		if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
			return Boolean.parseBoolean(value);
		}
		return defaultValue;
	}

	public int getInteger(String key, int defaultValue) {
		try {
			// Missing, blank, non-numeric or out-of-range values such as "3000000000" give the
			// default.
			return Integer.parseInt(getProperty(key, "").trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public long getLong(String key, long defaultValue) {
		try {
			return Long.parseLong(getProperty(key, "").trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** @return the constant of the default's enum named by the value; missing or unknown gives the default */
	public <E extends Enum<E>> E getEnum(String key, E defaultValue) {
		try {
			// valueOf is case-sensitive, so "metric" gives the default. getDeclaringClass keeps
			// constants that have bodies working.
			return Enum.valueOf(defaultValue.getDeclaringClass(), getProperty(key, defaultValue.name()).trim());
		} catch (IllegalArgumentException e) {
			return defaultValue;
		}
	}

	/** @return the comma-separated value, each part trimmed */
	public String[] getStringArray(String key, String[] defaultValue) {
		String value = getProperty(key);
		if (value == null) {
			return defaultValue;
		}
		// split drops trailing empty parts: "P2, P9," gives P2 and P9. An empty value gives one
		// empty part.
		String[] parts = value.split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/** @return a new instance of each class named in the comma-separated value */
	@SuppressWarnings("unchecked")
	public <T> Collection<T> getClassInstances(String key, String[] defaultClassNames) {
		Collection<T> instances = new ArrayList<T>();
		for (String className : getStringArray(key, defaultClassNames)) {
			try {
				// Each class needs a no-argument constructor. The cast is unchecked, so a wrong
				// type fails only where an element is used.
				instances.add((T) Class.forName(className).getDeclaredConstructor().newInstance());
			} catch (ReflectiveOperationException e) {
				// One bad name fails the whole call; no partial collection is returned.
				throw new IllegalArgumentException("Cannot create " + className + " named by " + key, e);
			}
		}
		return instances;
	}
}
