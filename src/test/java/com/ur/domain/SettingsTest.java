/*
 * Tests Settings through the gui.properties file in the configuration folder. Each test writes the
 * file and then makes Settings read it again. It then checks the values Settings gives back, the
 * holders it publishes them to (Units, KeyboardLayoutHolder, system properties) and what ends up
 * back on disk. Settings is static and shared, so every test begins by loading its own file rather
 * than relying on what an earlier test left behind.
 */
package com.ur.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.ur.disk.Directories;
import com.ur.domain.Settings.PolyScopeModification;
import com.ur.swing.HourFormat;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration.Region;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;
import com.ur.swing.text.KeyboardLayoutHolder;
import com.ur.swing.units.UnitType;
import com.ur.swing.units.Units;
import com.ur.util.logging.ConsoleAppender;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SettingsTest {

	/**
	 * The folder comes from Settings itself, so the tests write where Settings reads.
	 */
	private static final Path dir = Paths.get(Settings.getConfigurationAndSettingsPath());
	private static final Path file = dir.resolve("gui.properties");
	private static final Path legacyLanguage = dir.resolve("language");

	@BeforeEach
	public void clean() throws Exception {
		// Deletes the legacy language file and log.properties so no test sees them from an earlier
		// one; gui.properties is not deleted here because each test overwrites it through load.
		Files.createDirectories(dir);
		Files.deleteIfExists(legacyLanguage);
		Files.deleteIfExists(dir.resolve("log.properties"));
	}

	/**
	 * Writing the file comes first, then clearing the properties Settings holds, so that
	 * getProperties reads the lines just written instead of returning what it already had.
	 */
	private static void load(String... lines) throws Exception {
		Files.write(file, Arrays.asList(lines));
		Settings.forTestingSetProperties(null);
		Settings.getProperties();
	}

	/**
	 * Reads the file on disk, not Settings' memory, so an assertion on it shows whether a value
	 * was actually written.
	 */
	private static String saved(String key) throws Exception {
		return FileUtils.readPropertiesFromFile(file.toString()).getProperty(key);
	}

	@Test
	public void firstAccessLoadsTheSettingsFile() throws Exception {
		// dateFormat=3 is DateFormat.SHORT; there is no englishProgramming or hourFormat key, so
		// the expectations below follow from the language and region alone.
		load("RunningInDevelopmentMode=true", "language=de", "region=NORTH_AMERICA", "dateFormat=3",
				"units=IMPERIAL", "KeyboardLayout=de", "loadImagesPath=/images/");
		// These three values are expected as system properties, not only inside Settings.
		assertEquals("true", System.getProperty("RunningInDevelopmentMode"));
		assertEquals(Directories.urcontrol().getPath(), System.getProperty("urcontrol.home"));
		assertEquals("/images/", System.getProperty("loadImagesPath"));
		assertEquals(SupportedLanguage.de, Settings.getLanguage());
		assertFalse(Settings.getIsUsingEnglishProgramming());
		assertEquals(Region.NORTH_AMERICA, Settings.getRegion());
		// H12 comes from NORTH_AMERICA's default hour format, since the file names none.
		assertEquals(HourFormat.H12, Settings.getHourFormatChoice());
		assertEquals(3, Settings.getDateFormatStyleChoice());
		assertEquals(UnitType.IMPERIAL, Units.getUnitType());
		assertEquals(KeyboardLayouts.de, KeyboardLayoutHolder.getKeyboardLayout());

		// With an explicit hourFormat the region default is overridden: H24 is expected although
		// NORTH_AMERICA defaults to H12. With no units key the unit type falls back to METRIC, and
		// language us is expected to turn English programming on.
		load("language=us", "region=NORTH_AMERICA", "hourFormat=H24");
		assertTrue(Settings.getIsUsingEnglishProgramming());
		assertEquals(HourFormat.H24, Settings.getHourFormatChoice());
		assertEquals(UnitType.METRIC, Settings.getUnits());
	}

	@Test
	public void legacyLanguageFileIsReadUntilALanguageIsSaved() throws Exception {
		// With no language key in gui.properties, the language is expected to come from this
		// legacy file.
		Files.write(legacyLanguage, Arrays.asList("de"));
		load("englishProgramming=true");
		assertEquals(SupportedLanguage.de, Settings.getLanguage());
		// The expectation follows the language rather than the englishProgramming key: de gives
		// false though the file says true.
		assertFalse(Settings.getIsUsingEnglishProgramming());

		// An empty legacy file gives en, and with it English programming, despite
		// englishProgramming=false.
		Files.write(legacyLanguage, new byte[0]);
		load("englishProgramming=false");
		assertEquals(SupportedLanguage.en, Settings.getLanguage());
		assertTrue(Settings.getIsUsingEnglishProgramming());

		Settings.setLanguage(SupportedLanguage.de);
		Settings.saveSettings();
		// Saving a language is expected to delete the legacy file and to store the language in
		// gui.properties instead.
		assertFalse(Files.exists(legacyLanguage));
		assertEquals("de", saved("language"));
	}

	@Test
	public void languageRegionAndProgrammingLanguage() throws Exception {
		load();
		// An instance from Guice is checked against the static setters, so both are expected to
		// see the same state.
		Settings settings = Guice.createInjector().getInstance(Settings.class);
		Settings.setLanguage(SupportedLanguage.de);
		Settings.setRegion(Region.NORTH_AMERICA);
		Settings.setUseEnglishProgramming(false);
		assertEquals(Region.NORTH_AMERICA, Settings.getRegion());
		assertEquals(Locale.GERMAN, settings.getLanguageLocale());
		// The programming locale follows the GUI language while English programming is off, and
		// becomes ENGLISH once it is on.
		assertEquals(Locale.GERMAN, settings.getLocaleForProgrammingLanguage());
		// The date format is LONG in the GUI locale here, since this load sets no dateFormat.
		assertEquals(DateFormat.getDateInstance(DateFormat.LONG, Locale.GERMAN), Settings.getDateFormat());
		assertEquals(UnitType.METRIC, settings.getUnitType());

		Settings.setUseEnglishProgramming(true);
		assertEquals(Locale.ENGLISH, settings.getLocaleForProgrammingLanguage());

		// The String overload changes the language in use but leaves the stored language property
		// at the de set above.
		Settings.setLanguage("us");
		assertEquals(SupportedLanguage.us, Settings.getLanguage());
		assertEquals("de", Settings.getProperties().getProperty("language"));
	}

	@Test
	public void hourAndDateFormats() throws Exception {
		load();
		Settings.setHourFormat(HourFormat.H12);
		// The pattern is the display string of H12.
		assertEquals("hh:mm a", Settings.getTimeDisplayFormat().toPattern());

		Settings.setDateFormatStyleChoice(DateFormat.MEDIUM);
		assertEquals(DateFormat.MEDIUM, Settings.getDateFormatStyleChoice());
		// FULL is not kept; it is stored as LONG.
		Settings.setDateFormatStyleChoice(DateFormat.FULL);
		assertEquals(DateFormat.LONG, Settings.getDateFormatStyleChoice());
		Settings.saveSettings();
		// Rereading the saved file shows that LONG was written, not FULL.
		Settings.forTestingSetProperties(null);
		Settings.getProperties();
		assertEquals(DateFormat.LONG, Settings.getDateFormatStyleChoice());
	}

	@Test
	public void settingsAreSavedWhenChangedAndAtShutdown() throws Exception {
		// The lower-case h24 is still read, since hour format names are matched ignoring case.
		load("hourFormat=h24", "units=METRIC");
		// Deleting the file and saving with nothing changed must not write it again, so unchanged
		// settings cause no write.
		Files.delete(file);
		Settings.saveSettings();
		assertFalse(Files.exists(file));

		// These four setters are expected to write the file at once, which saved shows by reading
		// the disk.
		Settings.setKeyboardLayout("de");
		assertEquals("de", saved("KeyboardLayout"));
		assertEquals(KeyboardLayouts.de, KeyboardLayoutHolder.getKeyboardLayout());
		Settings.setSplashScreenTimer(5000);
		assertEquals("5000", saved("splashScreenTimer"));
		Settings.setShowWelcomeScreen(false);
		assertEquals("false", saved("showWelcomeScreen"));
		Settings.setEuromap67Available(true);
		assertEquals("true", saved("Euromap67Available"));

		// These setters only change memory: region is still absent from the file until the
		// Activator stops.
		Settings.setRegion(Region.NORTH_AMERICA);
		Settings.setLanguage(SupportedLanguage.de);
		Settings.setUseEnglishProgramming(true);
		Settings.setDateFormatStyleChoice(DateFormat.SHORT);
		Settings.setDashboardOperationalMode("operator");
		Settings.setShowWelcomeScreen(true, false);
		assertNull(saved("region"));

		new Activator().stop(null);
		assertEquals("NORTH_AMERICA", saved("region"));
		assertEquals("de", saved("language"));
		assertEquals("true", saved("englishProgramming"));
		// SHORT is written as its int value, 3.
		assertEquals("3", saved("dateFormat"));
		assertEquals("operator", saved("dashboardUserProfile"));
		assertEquals("true", saved("showWelcomeScreen"));
	}

	@Test
	public void modifications() throws Exception {
		// Codes are looked up by name; an unknown code or null gives NONE instead of failing.
		assertEquals(PolyScopeModification.SEND_MODIFIED_JOINT_POSITION_LIMITS_FOR_WRIST3_TO_CONTROLLER,
				PolyScopeModification.polyscopeModification("P1"));
		assertEquals(PolyScopeModification.NONE, PolyScopeModification.polyscopeModification("P9"));
		assertEquals(PolyScopeModification.NONE, PolyScopeModification.polyscopeModification(null));

		// The list is split at commas with spaces trimmed; the unknown P9 is dropped and P2 is
		// kept.
		load("PolyscopeModifications=P2, P9");
		assertTrue(Settings.hasPolyScopeModification(
				PolyScopeModification.DISABLE_VALIDATION_OF_MODESELECTOR_WITHOUT_3POSITION_ENABLING_DEVICE));
		assertFalse(Settings.hasPolyScopeModification(
				PolyScopeModification.SEND_MODIFIED_JOINT_POSITION_LIMITS_FOR_WRIST3_TO_CONTROLLER));
		// NONE is never reported as present.
		assertFalse(Settings.hasPolyScopeModification(PolyScopeModification.NONE));
	}

	@Test
	public void loggingSettings() throws Exception {
		load("RunningInDevelopmentMode=false");
		// Without LogLevel, the level depends on development mode: ERROR when false, INFO when
		// true.
		assertEquals(Log.Level.ERROR, Settings.getLoggingLevel());
		assertEquals(ConsoleAppender.class, Settings.getLogAppenders().iterator().next().getClass());
		// The default file appender path is the HOME environment variable, and with no
		// log.properties there are no package filters.
		assertEquals(System.getenv("HOME"), Settings.getFileAppenderPath());
		assertTrue(Settings.getPackageLevelFiltersForLogging().isEmpty());
		load("RunningInDevelopmentMode=true");
		assertEquals(Log.Level.INFO, Settings.getLoggingLevel());

		Files.write(dir.resolve("log.properties"), Arrays.asList("com.ur.domain=DEBUG"));
		// An explicit LogLevel overrides the development-mode default. Naming the same appender
		// class twice gives two appenders, not one.
		load("LogLevel=WARNING", "FileAppenderPath=/var/log/gui",
				"LogAppenders=com.ur.util.logging.ConsoleAppender, com.ur.util.logging.ConsoleAppender");
		assertEquals(Log.Level.WARNING, Settings.getLoggingLevel());
		assertEquals(2, Settings.getLogAppenders().size());
		assertEquals("/var/log/gui", Settings.getFileAppenderPath());
		// Package filters are read from log.properties, beside gui.properties.
		assertEquals("DEBUG", Settings.getPackageLevelFiltersForLogging().getProperty("com.ur.domain"));
	}

	@Test
	public void controllerValues() throws Exception {
		// An empty interface name is rejected.
		assertThrows(IllegalArgumentException.class, () -> Settings.setNetworkInterface(""));
		Settings.setNetworkInterface("eth0");
		assertEquals("eth0", Settings.getNetworkInterface());

		// The generation comes from the polyscope.generation system property: g5 gives G5, an
		// unknown value throws, and no property gives G3.
		System.setProperty("polyscope.generation", "g5");
		assertEquals(Settings.Generation.G5, Settings.getPolyscopeGeneration());
		System.setProperty("polyscope.generation", "g4");
		assertThrows(IllegalArgumentException.class, () -> Settings.getPolyscopeGeneration());
		System.clearProperty("polyscope.generation");
		assertEquals(Settings.Generation.G3, Settings.getPolyscopeGeneration());

		// The user is the USER environment variable, or "dummy" when it is unset; only root and
		// kiosk count as on the robot.
		String user = System.getenv("USER") == null ? "dummy" : System.getenv("USER");
		assertEquals(user, Settings.getUser());
		assertEquals(user.equals("root") || user.equals("kiosk"), Settings.isOnRobot());
		assertEquals(new File(Directories.urcontrol(), "urcontrol.conf").getPath(), Settings.getControllerConfigurationFile());
		assertEquals(new File(Directories.home(), "programs"), Settings.getProgramDir());

		load();
		assertEquals("127.0.0.1", Settings.getControllerSocketIp());
		assertFalse(Settings.isExperimental());
		load("controller.socket.ip=localhost", "experimental=true", "SuppressBackup=true", "dashboardUserProfile=operator");
		assertEquals("localhost", Settings.getControllerSocketIp());
		assertTrue(Settings.isExperimental());
		assertTrue(Settings.getSuppressBackup());
		assertEquals("operator", Settings.getDashboardOperationalMode());
	}
}
