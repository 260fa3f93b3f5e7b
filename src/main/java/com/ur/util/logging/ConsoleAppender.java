package com.ur.util.logging;

/**
 * Prints log messages, and the stack trace of any throwable, to the console.
 */
public class ConsoleAppender implements Log.LogAppender {

	@Override
	public void append(Log.Level level, String message, Throwable throwable) {
		System.out.println(level + ": " + message);
		if (throwable != null) {
			// The trace also goes to System.out, so it stays right after its message.
			throwable.printStackTrace(System.out);
		}
	}
}
