/*
 * Tests URBashscriptRunner. It checks that script output and errors reach the given streams, that
 * a script read from a class-path resource runs, and that the controller is stopped and started
 * through starturcontrol.sh and stopurcontrol.sh in the home folder. The log those scripts write,
 * urcontrol.log, is read to check which ran and in what order. A last test checks that a missing
 * script does not throw.
 */
package com.ur.domain.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ur.disk.Directories;
import com.ur.util.commandline.ScriptResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class URBashscriptRunnerTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private Path log;

	@BeforeEach
	public void installStandIns() throws Exception {
		// Before each test, the two scripts from the stubs folder are copied into the home folder
		// with their file attributes.
		Path home = Directories.home().toPath();
		Files.createDirectories(home);
		for (String script : Arrays.asList("starturcontrol.sh", "stopurcontrol.sh")) {
			Files.copy(Paths.get("stubs", script), home.resolve(script), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.COPY_ATTRIBUTES);
		}
		log = home.resolve("urcontrol.log");
		// The log is deleted so each test reads only lines its own calls wrote.
		Files.deleteIfExists(log);
	}

	@Test
	public void scriptOutputAndErrorsReachTheGivenStreams() throws Exception {
		new URBashscriptRunner("echo to-out; echo to-err >&2", new PrintStream(out), new PrintStream(err)).execute();
		// Each stream gets exactly its own line, trailing newline included.
		assertEquals("to-out\n", out.toString());
		assertEquals("to-err\n", err.toString());

		PrintStream console = System.out;
		// System.out is replaced before the runner is built and restored in finally, so a failure
		// cannot leave the console redirected for later tests.
		System.setOut(new PrintStream(out));
		try {
			new URBashscriptRunner(new ScriptResource(getClass(), "greet.sh")).execute();
		} finally {
			System.setOut(console);
		}
		// The buffer still holds the earlier to-out line, so the script's output is expected after
		// it.
		assertEquals("to-out\nhello from bash\n", out.toString());
	}

	@Test
	public void controllerIsStoppedAndStartedWithTheHomeFolderScripts() throws Exception {
		URBashscriptRunner.stopController();
		URBashscriptRunner.startController();
		assertEquals(Arrays.asList("urcontrol stopped", "urcontrol started"), Files.readAllLines(log));

		Files.delete(log);
		URBashscriptRunner.restartControllerInBackground();
		// The background restart returns at once, so the log is polled every 100 ms, up to 100
		// times, until both lines appear.
		for (int i = 0; i < 100 && lines().size() < 2; i++) {
			Thread.sleep(100);
		}
		assertEquals(Arrays.asList("urcontrol stopped", "urcontrol started"), lines());
	}

	@Test
	public void missingScriptDoesNotThrow() {
		String home = System.getProperty("user.home");
		// Pointing user.home at a folder without the scripts makes them missing; the test passes
		// if no exception escapes.
		System.setProperty("user.home", home + "/nowhere");
		try {
			URBashscriptRunner.startController();
		} finally {
			System.setProperty("user.home", home);
		}
	}

	/**
	 * A log that does not exist yet reads as empty, so polling can start before the scripts create
	 * it.
	 */
	private List<String> lines() throws Exception {
		return Files.exists(log) ? Files.readAllLines(log) : Collections.<String>emptyList();
	}
}
