package com.ur.util.commandline;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * A bash script held as a class-path resource, found beside the given class.
 */
public class ScriptResource {

	private final Class<?> owner;
	private final String name;

	public ScriptResource(Class<?> owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	/** @return the script's text */
	public String getText() {
		// A name without a leading slash is looked up in the owner's package. The text is read
		// anew at each call.
		try (InputStream in = owner.getResourceAsStream(name)) {
			if (in == null) {
				// A missing resource surfaces as an UncheckedIOException wrapping this
				// FileNotFoundException.
				throw new FileNotFoundException(name);
			}
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
