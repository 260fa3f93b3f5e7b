package com.ur.util.commandline;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Runs a script, or a command line, with bash; its output and errors go to the given streams.
 */
public class BashScriptRunner {

	private final String script;
	private final PrintStream out;
	private final PrintStream err;

	public BashScriptRunner(String script) {
		this(script, System.out, System.err);
	}

	public BashScriptRunner(String script, PrintStream out, PrintStream err) {
		this.script = script;
		this.out = out;
		this.err = err;
	}

	public BashScriptRunner(String script, PrintStream both) {
		this(script, both, both);
	}

	public BashScriptRunner(ScriptResource resource) {
		this(resource.getText());
	}

	/** Runs the script and waits for it and its output. */
	public void execute() throws IOException, InterruptedException {
		Process process = start();
		// Both pumps start before the wait; otherwise a script that fills its pipe buffer would
		// block forever.
		Thread outPump = pump(process.getInputStream(), out);
		Thread errPump = pump(process.getErrorStream(), err);
		process.waitFor();
		// The pumps are joined after exit, so all output is written before execute returns.
		outPump.join();
		errPump.join();
	}

	/** Starts the script and returns at once. */
	public void executeBackground() throws IOException {
		Process process = start();
		// Nothing waits for the process; its output keeps flowing to the streams after this
		// returns.
		pump(process.getInputStream(), out);
		pump(process.getErrorStream(), err);
	}

	private Process start() throws IOException {
		// The whole text is one argument to bash -c, so shell syntax such as ; and >&2 works.
		return new ProcessBuilder("bash", "-c", script).start();
	}

	private static Thread pump(InputStream from, PrintStream to) {
		Thread pump = new Thread(() -> {
			try {
				from.transferTo(to);
				to.flush();
			} catch (IOException e) {
				// the script closed its end
			}
		});
		// Daemon threads, so the pumps of a background script never keep the JVM running.
		pump.setDaemon(true);
		pump.start();
		return pump;
	}

	@Override
	public String toString() {
		return "bash -c " + script;
	}
}
