package com.ur.domain;

import com.ur.disk.Directories;
import com.ur.domain.event.ShutdownListener;
import com.ur.lang.Defense;
import com.ur.lang.StringUtils;
import com.ur.swing.HourFormat;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.text.KeyboardLayoutHolder;
import com.ur.swing.units.UnitType;
import com.ur.swing.units.Units;
import com.ur.util.NiceProperties;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.ConsoleAppender;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

/**
 * Global settings for URControl.
 * 
 * @deprecated This is going away. Replace it with actual injection
 */
@Deprecated
public class Settings {

	public enum PolyScopeModification {
		/** No modification. */
		NONE("NONE"),

		/** Send modified joint position limits for wrist3 to controller. */
		SEND_MODIFIED_JOINT_POSITION_LIMITS_FOR_WRIST3_TO_CONTROLLER("P1"),

		/** Disable validation of mode selector without 3 position enabling device. */
		DISABLE_VALIDATION_OF_MODESELECTOR_WITHOUT_3POSITION_ENABLING_DEVICE("P2");

		private final String abbreviation;

		/**
		 * Filled lazily because an enum constructor cannot reach this static map; keys are
		 * abbreviations such as "P1".
		 */
		private static final Map<String, Settings.PolyScopeModification> cache = new HashMap<String, Settings.PolyScopeModification>();

		PolyScopeModification(String abbreviation) {
			this.abbreviation = abbreviation;
		}

		/** @return the abbreviation */
		public String getAbbreviation() {
			return abbreviation;
		}

		/**
		 * @param abbreviation
		 * @return A PolyScopeModification instance if map contains key 'abbreviation',
		 *         otherwise the default modification is returned!!!
		 */
		public static PolyScopeModification polyscopeModification(String abbreviation) {
			// The map is built on first lookup; an unknown or null abbreviation yields NONE, so
			// "P1" gives the wrist3 constant and "P9" gives NONE.
			if (cache.isEmpty()) {
				buildCache();
			}

			if (cache.containsKey(abbreviation))
				return cache.get(abbreviation);

			// default
			return NONE;
		}

		private static void buildCache() {
			// fill map
			for (PolyScopeModification each : PolyScopeModification.values()) {
				cache.put(each.getAbbreviation(), each);
			}
		}
	};

	/** PolyScope can be Generation 3 or 5 (G5 and G3 are valid values) **/
	public static enum Generation {
		/** Generation 3 version */
		G3, /** Generation 5 version */
		G5;
	}

	/**
	 * Keys stored in gui.properties.
	 */
	private static final String LOG_LEVEL = "LogLevel";

	private static final String FILE_APPENDER_PATH = "FileAppenderPath";

	/**
	 * Package-visible, unlike the other keys.
	 */
	static final String LOG_APPENDERS = "LogAppenders";

	private static final String LANGUAGE = "language";

	private static final String ENGLISH_PROGRAMMING = "englishProgramming";

	private static final String REGION = "region";

	private static final String UNITS = "units";

	private static final String DATE_FORMAT = "dateFormat";

	private static final String HOUR_FORMAT = "hourFormat";

	private final static String RUNNING_IN_DEVELOPMENT_MODE = "RunningInDevelopmentMode";

	private final static String SUPPRESS_BACKUP = "SuppressBackup";

	/** Whether Euromap67 is available. */
	private final static String EUROMAP67_AVAILABLE = "Euromap67Available";

	private final static String POLYSCOPE_MODIFICATIONS = "PolyscopeModifications";

	private final static String DASHBOARD_USER_PROFILE = "dashboardUserProfile";

	private static final String SETTINGS_FILENAME = "gui.properties";

	private static final String CONFIGURATION_FILENAME = "urcontrol.conf";

	/**
	 * Optional properties file in the configuration and settings path holding the
	 * package level filters for logging.
	 */
	private static final String LOGGING_FILTER_FILENAME = "log.properties";

	/**
	 * The user running URControl, taken from the USER environment variable, or
	 * "dummy" if it is not set.
	 */
	private static final String USER = System.getenv("USER") == null ? "dummy" : System.getenv("USER");
	/**
	 * Must stay below USER, because static initializers run in order and the loader logs USER.
	 */
	private static final String CONFIGURATION_AND_SETTINGS_PATH = loadConfigurationAndSettingsPath();

	private static final String LOAD_IMAGES_PATH = "loadImagesPath";

	private static final int DEFAULT_DATE_FORMAT = DateFormat.LONG;

	private static final String CONTROLLER_SOCKET_IP = "controller.socket.ip";

	private static final String KEYBOARD_LAYOUT = "KeyboardLayout";

	/**
	 * Default interface until setNetworkInterface replaces it.
	 */
	private static String network = "eth1";

	private static NiceProperties properties;

	/**
	 * The hour format chosen by the user. The initial value is replaced by the
	 * settings property stored by {@link Settings#setHourFormat(HourFormat)}
	 */
	private static HourFormat hourFormatChoice;

	/**
	 * The date format. The initial value is replaced by the settings property
	 * stored by {@link Settings#setDateFormatStyleChoice(int)}
	 *
	 * @see {@link DateFormat#SHORT} or {@link DateFormat#LONG}
	 */
	private static int dateFormatStyleChoice;

	/**
	 * The preferred units by the user. Initial value is replaced by the settings
	 * property stored by setUnits()
	 */
	private static UnitType units;

	private static LanguageConfiguration languageSettings;
	private static Collection<PolyScopeModification> polyscopeModifications;

	/**
	 * Every member is static, so instances carry no state.
	 */
	@Inject
	private Settings() {
	}

	/**
	 * Reads the generation from the system property 'polyscope.generation'. G3 is
	 * the default.
	 * 
	 * @return Generation.G3 or Generation.G5- default Generation.G3
	 */
	public static Generation getPolyscopeGeneration() {
		// Upper-cased first, so "g5" gives G5; any value other than g3 or g5 makes valueOf throw
		// IllegalArgumentException.
		return Generation.valueOf(System.getProperty("polyscope.generation", Generation.G3.name()).toUpperCase());
	}

	/**
	 * @return the path to the directory, where urcontrol configuration and settings
	 *         files will be stored and searched for.
	 */
	public static String getConfigurationAndSettingsPath() {
		return CONFIGURATION_AND_SETTINGS_PATH;
	}

	/**
	 * @return the pathname of the controller configuration file:
	 *         {@link #getConfigurationAndSettingsPath()} + '/urcontrol.conf'
	 */
	public static String getControllerConfigurationFile() {
		return CONFIGURATION_AND_SETTINGS_PATH + File.separator + CONFIGURATION_FILENAME;
	}

	/**
	 * @return A non-empty string representing the name of the user.
	 */
	public static String getUser() {
		return USER;
	}

	/**
	 * Set network interface, initially 'eth1', but e.g.the robot's setup window
	 * might override it
	 * 
	 * @param newNetwork the embedded non-empty String
	 */
	public static void setNetworkInterface(String newNetwork) {
		Defense.notNullOrEmpty(newNetwork);
		network = newNetwork;
	}

	/**
	 * Return the default network interface, initially eth1, but e.g. the robot's
	 * setup window might override it
	 * 
	 * @return the network interface
	 */
	public static String getNetworkInterface() {
		return network;
	}

	/**
	 * @return a non null set of properties in java.util.Properties format.
	 */
	public static NiceProperties getProperties() {
		if (properties == null) {
			// Assigned before everything below, because each later step calls getProperties again
			// and a null field would restart loading.
			properties = new NiceProperties(readPropertiesFile(SETTINGS_FILENAME));
			// Mirrors the file setting into a system property.
			if (isRunningInDevelopmentMode()) {
				System.setProperty(RUNNING_IN_DEVELOPMENT_MODE, "true");
			}
			System.setProperty("urcontrol.home", Directories.urcontrol().getPath());

			// Must run before the region and hour format steps, which dereference
			// languageSettings.
			loadLanguage();

			if (properties.containsKey(REGION)) {
				// Underscores are stripped before lookup, so "A_B" is looked up as "AB".
				String regionStr = properties.getProperty(REGION, LanguageConfiguration.Region.GLOBAL.getName())
						.replace("_", "");
				languageSettings.setRegion(LanguageConfiguration.Region.getRegion(regionStr));
			}

			if (properties.containsKey(HOUR_FORMAT)) {
				String hourFormatStr = properties.getProperty(HOUR_FORMAT, "");
				// setHourFormat also writes the value back into properties as a lower-case name.
				setHourFormat(HourFormat.getHourFormat(hourFormatStr));
			} else {
				setHourFormat(languageSettings.getRegion().getDefaultHourFormat());
			}

			// Read directly, so the stored integer skips the SHORT/MEDIUM/LONG clamping that
			// setDateFormatStyleChoice applies.
			dateFormatStyleChoice = properties.getInteger(DATE_FORMAT, DEFAULT_DATE_FORMAT);

			// setUnits also stores the units and publishes them to Units.
			setUnits(UnitType.getUnitType(properties.getProperty(UNITS, "")));

			updateKeyboardLayoutHolder(properties.getProperty(KEYBOARD_LAYOUT, "en"));

			// Published as a system property; the default is the Pictures folder under the home
			// directory.
			System.setProperty(LOAD_IMAGES_PATH,
					properties.getProperty(LOAD_IMAGES_PATH, Directories.home() + "/Pictures/"));

			// Runs last, after properties is assigned, because it reads the stored modification
			// list.
			loadPolyscopeModifications();

			// Registered only inside the first-load branch, so settings are written at shutdown.
			EventNotificationService.register(null, ShutdownListener.class, new ShutdownListener() {
				@Override
				public void cleanUp() {
					saveSettings();
                }
            });
        }
        return properties;
    }

    /**
     * Sets the properties object to the value supplied. If set to null, then properties are re-read from
     * disk lazily when getProperties() is next invoked.
     *
     * @param properties the value to be set
     */
    static void forTestingSetProperties(Properties properties) {
        // Only properties is replaced; languageSettings, units and the other cached fields keep
        // their values.
        Settings.properties = properties == null ? null : new NiceProperties(properties);
    }

    /** @return the IP of the controller socket. */
    public static String getControllerSocketIp() {
        // Defaults to the loopback address when the key is absent.
        return getProperties().getProperty(CONTROLLER_SOCKET_IP, "127.0.0.1");
    }

    /**
     * @return The choice made by the user in setup via {@link #setHourFormat(HourFormat)}
     */
    public static HourFormat getHourFormatChoice() {
        return hourFormatChoice;
    }

    /**
     * @return true if the experimental setting is enabled.
     */
    public static boolean isExperimental() {
        return getProperties().getBoolean("experimental", false);
    }

    /**
     * Returns the time set in the properties for the splash screen to be in view.
     * If the property is not set, a default value of 25 seconds is returned
     *
     * @return the time for the splash screen to be in view
     */
    public static long getSplashScreenTimer() {

        // Milliseconds; 25000 is 25 seconds.
        return getProperties().getLong("splashScreenTimer", 25000);
    }

    /**
     * Modifies the time for the splash screen to be in view
     *
     * @param timer the new timer for splashscreen
     */
    public static void setSplashScreenTimer(long timer) {
        // Written to disk immediately.
        getProperties().setProperty("splashScreenTimer", timer + "");
        saveSettings();
    }

    /** @return the format choice as a {@link SimpleDateFormat}. */
    public static SimpleDateFormat getTimeDisplayFormat() {
        // Needs getProperties to have run; hourFormatChoice is set only by setHourFormat.
        return new SimpleDateFormat(hourFormatChoice.getDisplayString());
    }

    /**
     * Set the format of the DateFormat
     * 
     * @param dateStyle the requested style
     * @see {@link DateFormat.getDateInstance(int)}
     */
    public static void setDateFormatStyleChoice(int dateStyle) {
        // SHORT and MEDIUM are kept; LONG, FULL and any other value become LONG.
        if (dateStyle == DateFormat.SHORT || dateStyle == DateFormat.MEDIUM) {
            dateFormatStyleChoice = dateStyle;
        } else {
            dateFormatStyleChoice = DateFormat.LONG;
        }

        // Stores the clamped value, and does not save to disk.
        getProperties().setProperty(DATE_FORMAT, dateFormatStyleChoice + "");
    }

    /**
     * @return the path to the directory, where images will be loaded from.
     */
    public static String loadImagesPath() {
        return getProperties().getProperty(LOAD_IMAGES_PATH, Directories.home() + "/Pictures/");
    }

    public static int getDateFormatStyleChoice() {
        // Holds the loaded value only once getProperties has run; before that it is 0.
        return dateFormatStyleChoice;
    }

    /**
     * Returns the DateFormat for the language choice in setup.
     *
     * @return DateFormat in the chosen style for the selected language
     */
    public static DateFormat getDateFormat() {
        // Uses the locale of the GUI language, not the programming language.
        return DateFormat.getDateInstance(dateFormatStyleChoice, getLanguageSettings().getLanguage().getLocale());
    }

    /**
     * @return the SupportedLanguage enumeration instance for the selected
     *         language.
     */
    public static LanguageConfiguration.SupportedLanguage getLanguage() {
        return getLanguageSettings().getLanguage();
    }

    /**
     * @return the locale for the selected language
     */
    public Locale getLanguageLocale() {
        return getLanguage().getLocale();
    }

    public Locale getLocaleForProgrammingLanguage() {
        // English programming always uses the en locale, whatever GUI language is chosen.
        if (getIsUsingEnglishProgramming()) {
            return LanguageConfiguration.SupportedLanguage.en.getLocale();
        } else {
            return getLanguageLocale();
        }
    }

    /**
     * @return Either METRIC or IMPERIAL based on the settings
     */
    public UnitType getUnitType() {
        return getUnits();
    }

    /**
     * @return the selected region choice as a Region enumeration instance.
     */
    public static LanguageConfiguration.Region getRegion() {
        return getLanguageSettings().getRegion();
    }

    public static boolean getIsUsingEnglishProgramming() {
        return getLanguageSettings().isUsingEnglishProgramming();
    }

    /**
     * Selects English or the translation of the language menu selection language
     * for the programming language
     *
     * @param useEnglishProgrammingState true=English, false=selected language.
     */
    public static void setUseEnglishProgramming(boolean useEnglishProgrammingState) {
        getLanguageSettings().setUseEnglishProgramming(useEnglishProgrammingState);
        // Not saved to disk here.
        getProperties().setProperty(ENGLISH_PROGRAMMING, useEnglishProgrammingState + "");
    }

    /**
     * Updates the keyboard layout holder with the given layout
     */
    private static void updateKeyboardLayoutHolder(String keyboardLayout) {
        KeyboardLayoutHolder.setKeyboardLayout(KeyboardLayouts.valueOf(keyboardLayout));
    }

    public static void setKeyboardLayout(String keyboardLayout) {
        getProperties().setProperty(KEYBOARD_LAYOUT, keyboardLayout);
        // Reads the stored value back, so the holder matches what was just written.
        updateKeyboardLayoutHolder(getKeyboardLayout());
        saveSettings();
    }

    public static String getKeyboardLayout() {
        return getProperties().getProperty(KEYBOARD_LAYOUT, "en");
    }

    /**
     * @return a non-null singleton instance to provide GUI language customisations.
     */
    private static LanguageConfiguration getLanguageSettings() {
        // Loading properties creates languageSettings through loadLanguage.
        if (languageSettings == null) {
            getProperties();
        }
        return languageSettings;
    }

    public static Log.Level getLoggingLevel() {
        // Default level is INFO in development mode and ERROR otherwise.
        return getProperties().getEnum(LOG_LEVEL,
                (isRunningInDevelopmentMode() ? Log.Level.INFO : Log.Level.ERROR));
    }

    /** @return package level filters configured for logging. */
    public static Properties getPackageLevelFiltersForLogging() {
        return readPropertiesFile(LOGGING_FILTER_FILENAME);
    }

    /** @return the appenders */
    public static Collection<Log.LogAppender> getLogAppenders() {
        // Defaults to a single console appender when the key is absent.
        return getProperties().getClassInstances(LOG_APPENDERS,
                new String[] { ConsoleAppender.class.getName() });
    }

    public static String getFileAppenderPath() {
        // Defaults to the HOME environment variable.
        return getProperties().getProperty(FILE_APPENDER_PATH, System.getenv("HOME"));
    }

    /** @return true if backups are to be suppressed. */
    public static boolean getSuppressBackup() {
        return getProperties().getBoolean(SUPPRESS_BACKUP, false);
    }

    /**
     * @return true if urcontrol is running on a development machine. False if it is
     *         running on a controller.
     */
    public static boolean isRunningInDevelopmentMode() {
	    return getProperties().getBoolean(RUNNING_IN_DEVELOPMENT_MODE, false);
	}

	/**
	 * @return true if settings specify a modification of the standard
	 *         PolyScope behaviour.
	 */
	public static boolean hasPolyScopeModification(PolyScopeModification polyscopeModification) {
		// The set exists only after the first properties load.
		if (polyscopeModifications == null)
			getProperties();

		return polyscopeModifications.contains(polyscopeModification);
	}

	/**
	 * @param hourFormat the preferred hour format
	 */
        public static void setHourFormat(HourFormat hourFormat) {
            hourFormatChoice = hourFormat;
            // Stored as a lower-case enum name, which HourFormat.getHourFormat reads back on the
            // next load.
            getProperties().setProperty(HOUR_FORMAT, hourFormat.name().toLowerCase());
        }

        /**
	 * @param units - the units choice made by the user. Valid values are
	 *              Units.METRIC and Units.IMPERIAL
	 */
	public static void setUnits(UnitType units) {
		// Persists the value, caches it, then updates the global Units type, in that order.
		getProperties().setProperty(UNITS, units.name());
		Settings.units = units;
		Units.setUnitType(units);
	}

	/**
	 * Sets the region for the controller and configuration properties.
	 * 
	 * @param region is selected for the country to be used
	 */
	public static void setRegion(LanguageConfiguration.Region region) {
		getLanguageSettings().setRegion(region);
		// Not saved to disk here.
		getProperties().setProperty(REGION, region.getName());
	}

	/**
	 * Sets the language for the controller and configuration properties.
	 * 
	 * @param language is selected for the GUI
	 */
	public static void setLanguage(LanguageConfiguration.SupportedLanguage language) {
		// Stored in properties first, then applied to the live configuration.
		getProperties().setProperty(LANGUAGE, language.getLanguageName());
		getLanguageSettings().setLanguage(language);
	}

	/*
	 * Sets the language by its name, without storing it in the properties.
	 */
	public static void setLanguage(String languageName) {
		// Applies only to this session; nothing is stored.
		getLanguageSettings().setLanguage(languageName);
	}

	/**
	 * @return the units chosen by the user
	 */
	public static UnitType getUnits() {
		// Units stays null until the first load calls setUnits.
		if (units == null)
			getProperties();

		return units;
	}

	/**
	 * @return true if the welcome screen should be shown initially, i.e. whether,
	 *         it shall be suppressed for subsequent start-ups.
	 */
	public static boolean isShowWelcomeScreen() {
		return getProperties().getBoolean("showWelcomeScreen", true);
	}

	/**
	 * Modifies the show welcome screen option and saves the property immediately if
	 * set to do so
	 *
	 * @param showWelcomeScreen the new show welcome screen setting
	 * @param doSave            saves the new property in the loaded in settings
	 *                          file
	 */
	public static void setShowWelcomeScreen(boolean showWelcomeScreen, boolean doSave) {
		// Without doSave the change waits for the next save or shutdown.
		getProperties().setProperty("showWelcomeScreen", showWelcomeScreen + "");
		if (doSave)
			saveSettings();
	}

	/**
	 * Shorthand to save the welcome screen property immediately
	 *
	 * modifes property loaded in settings file
	 * 
	 * @param showWelcomeScreen the boolean to determine if the screen should be
	 *                          shown true=show, false=dont show
	 */
	public static void setShowWelcomeScreen(boolean showWelcomeScreen) {
		getProperties().setProperty("showWelcomeScreen", showWelcomeScreen + "");
		saveSettings();
	}

	public static void setEuromap67Available(boolean flag) {
		getProperties().setProperty(EUROMAP67_AVAILABLE, Boolean.toString(flag));
		saveSettings();
	}

	public static boolean getEuromap67Available() {
		return getProperties().getBoolean(EUROMAP67_AVAILABLE, false);
	}

	public static void setDashboardOperationalMode(String profileName) {
		// Not saved here; written at the next save or at shutdown.
		getProperties().setProperty(DASHBOARD_USER_PROFILE, profileName);
	}

	public static String getDashboardOperationalMode() {
		return getProperties().getProperty(DASHBOARD_USER_PROFILE, "");
	}

	private static void loadPolyscopeModifications() {
		// Reused and cleared, so a reload replaces the modifications instead of adding to them.
		if (polyscopeModifications == null) {
			polyscopeModifications = EnumSet.noneOf(PolyScopeModification.class);
		} else {
			polyscopeModifications.clear();
		}

		// A missing key gives an empty array, and so an empty set.
		String[] modificationsStrings = getProperties().getStringArray(POLYSCOPE_MODIFICATIONS, new String[0]);
		for (String each : modificationsStrings) {
			PolyScopeModification modification = PolyScopeModification.polyscopeModification(each);
			// Unknown abbreviations and explicit NONE entries are left out of the set.
			if (modification != PolyScopeModification.NONE)
				polyscopeModifications.add(modification);
		}
	}

	private static String loadConfigurationAndSettingsPath() {
		// Runs during static initialization, before any settings file is read.
		Log.info("Robot controller user = " + USER);

		String configSettingsPath = Directories.urcontrol().getPath();
		Log.info("Configuration and settings files path: " + configSettingsPath);

		return configSettingsPath;
	}

        private static void loadLanguage() {
            try {
                // A null default lets a missing key be told apart, which enables the legacy file
                // fallback below.
                String language = getProperties().getProperty(LANGUAGE, null);
        
                LanguageConfiguration.SupportedLanguage supportedLanguage = LanguageConfiguration.SupportedLanguage.getLanguage(language);
        
        
                // English programming defaults to true for en and us.
                boolean isImplicitEnglishProgramming = (supportedLanguage == LanguageConfiguration.SupportedLanguage.en || supportedLanguage == LanguageConfiguration.SupportedLanguage.us);
                boolean englishProgramming = getProperties().getBoolean(ENGLISH_PROGRAMMING, isImplicitEnglishProgramming);
        
                // The legacy "language" file is consulted only when the properties lack a language
                // key.
                File oldLanguageFile = new File(CONFIGURATION_AND_SETTINGS_PATH + File.separator + "language");
                if (language == null && oldLanguageFile.exists()) {
                    // Fall back to the old language file
                    language = FileUtils.readFromFile(oldLanguageFile, null);
                    
                    // Overrides the stored flag: true exactly when the legacy content contains
                    // "pe".
                    englishProgramming = language.contains("pe");
                }
        
                // A missing or blank language is treated as empty
                language = (StringUtils.isNullOrOnlyWhitespace(language)) ? "" : language;
        
                // Region is always GLOBAL here; getProperties applies any stored region
                // afterwards.
                languageSettings = new LanguageConfiguration(LanguageConfiguration.SupportedLanguage.getLanguage(
                        language), LanguageConfiguration.Region.GLOBAL, englishProgramming);
            } catch (Exception e) {
                // Any exception, including reading null from the legacy file, leaves a default
                // configuration.
                languageSettings = new LanguageConfiguration();
                Log.warning("Failed to load language file: Possibly corrupted or empty");
            }
        }

        /**
     * Read properties from a file. A file that cannot be found is not an error,
     * and other read errors are logged; in both cases properties with no entries
     * are returned.
     *
     * The optional property file is located in the configuration and settings path
     * if it does exist at all. The file name is provided and its path is prepended.
     *
     * @param fileName
     *            denotes a file name
     * @return properties read from a file, which are valid and empty, if the file
     *         does not exist.
     */
    private static Properties readPropertiesFile(String fileName) {
        final String fileNameAndPath = CONFIGURATION_AND_SETTINGS_PATH + File.separator + fileName;
        try {
            // A missing file is silent and other IO errors are logged; both return empty
            // properties.
            return FileUtils.readPropertiesFromFile(fileNameAndPath);
        } catch (FileNotFoundException e) {
            // can be safely ignored
        } catch (IOException ex) {
            Log.error("Error while reading configuration file, '" + fileNameAndPath + "': ", ex);
        }

        // return an empty property set
        return new Properties();
    }

    /**
     * Persists changes to the settings. Saves the user's country and settings to
     * {@link Settings#CONFIGURATION_AND_SETTINGS_PATH}
     * {@link Settings#SETTINGS_FILENAME}.
     */
    public static void saveSettings() {
        // Expects properties already loaded; setters call getProperties before reaching here.
        try {

            // only save if properties have changes.
            if (properties.hasChanges()) {
                FileUtils.writePropertiesToFile(CONFIGURATION_AND_SETTINGS_PATH + File.separator + SETTINGS_FILENAME,
                        properties);

                // if we saved, best thing to do is to delete the old language setting.
                if (getProperties().containsKey(LANGUAGE)) {
                    // Once the settings file stores the language, the legacy file is deleted so
                    // loadLanguage never falls back to it again.
                    new File(CONFIGURATION_AND_SETTINGS_PATH + File.separator + "language").delete();
                }
            }
        } catch (IOException ex) {
            Log.error("Error while saving configuration file, '" + CONFIGURATION_AND_SETTINGS_PATH + File.separator
                    + SETTINGS_FILENAME + "': ", ex);
        }
    }

    /**
     * Returns the program directory.
     *
     * @return the program directory
     */
    public static File getProgramDir() {
        return Directories.programs();
    }

    public static boolean isOnRobot() {
        // True only when the user is kiosk or root.
        return USER.equals("kiosk") || USER.equals("root");
    }
}
