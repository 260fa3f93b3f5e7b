/*
 * Sends every log call, with its level, to one ConsoleAppender created when the class loads.
 */
package com.ur.util.logging;

/**
 * The program's log; messages are written through a {@link ConsoleAppender}.
 */
public class Log {

	public enum Level {
		DEBUG, INFO, WARNING, ERROR
	}

	/** Writes one log message somewhere. */
	public interface LogAppender {
		void append(Level level, String message, Throwable throwable);
	}

	/**
	 * Each of the five methods below passes its message straight to this appender; only the
	 * two-argument error passes a throwable.
	 */
	private static final LogAppender appender = new ConsoleAppender();

	public static void debug(String message) {
		appender.append(Level.DEBUG, message, null);
	}

	public static void info(String message) {
		appender.append(Level.INFO, message, null);
	}

	public static void warning(String message) {
		appender.append(Level.WARNING, message, null);
	}

	public static void error(String message) {
		appender.append(Level.ERROR, message, null);
	}

	public static void error(String message, Throwable throwable) {
		appender.append(Level.ERROR, message, throwable);
	}
}
