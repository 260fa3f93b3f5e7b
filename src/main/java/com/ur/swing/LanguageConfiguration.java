package com.ur.swing;

import java.util.Locale;

/**
 * The language of the GUI, the region, and whether programs are written in English.
 */
public class LanguageConfiguration {

	public enum SupportedLanguage {
		/**
		 * en and us differ only by locale: Locale.ENGLISH has no country, Locale.US adds the US.
		 */
		en(Locale.ENGLISH), us(Locale.US), de(Locale.GERMAN);

		private final Locale locale;

		SupportedLanguage(Locale locale) {
			this.locale = locale;
		}

		public Locale getLocale() {
			return locale;
		}

		/** @return the name stored in the settings */
		public String getLanguageName() {
			return name();
		}

		/** @return the language of that name; null, empty or unknown gives en */
		public static SupportedLanguage getLanguage(String languageName) {
			for (SupportedLanguage each : values()) {
				// Exact, case-sensitive match: "DE" gives en.
				if (each.getLanguageName().equals(languageName)) {
					return each;
				}
			}
			return en;
		}
	}

	public enum Region {
		/**
		 * Only NORTH_AMERICA defaults to the 12-hour clock; GLOBAL uses 24 hours.
		 */
		GLOBAL(HourFormat.H24), NORTH_AMERICA(HourFormat.H12);

		private final HourFormat defaultHourFormat;

		Region(HourFormat defaultHourFormat) {
			this.defaultHourFormat = defaultHourFormat;
		}

		public String getName() {
			return name();
		}

		public HourFormat getDefaultHourFormat() {
			return defaultHourFormat;
		}

		/** @return the region whose name, without underscores, matches ignoring case; unknown gives GLOBAL */
		public static Region getRegion(String name) {
			for (Region each : values()) {
				// Underscores are dropped from the constant's name, not from the argument:
				// "northamerica" gives NORTH_AMERICA, while "NORTH_AMERICA" gives GLOBAL.
				if (each.getName().replace("_", "").equalsIgnoreCase(name)) {
					return each;
				}
			}
			return GLOBAL;
		}
	}

	private SupportedLanguage language;
	private Region region;
	private boolean useEnglishProgramming;

	/**
	 * English GUI, global region, and programs written in English.
	 */
	public LanguageConfiguration() {
		this(SupportedLanguage.en, Region.GLOBAL, true);
	}

	public LanguageConfiguration(SupportedLanguage language, Region region, boolean useEnglishProgramming) {
		this.language = language;
		this.region = region;
		this.useEnglishProgramming = useEnglishProgramming;
	}

	public Region getRegion() {
		return region;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public SupportedLanguage getLanguage() {
		return language;
	}

	public void setLanguage(SupportedLanguage language) {
		this.language = language;
	}

	/**
	 * An unknown or null name falls back to en rather than failing.
	 */
	public void setLanguage(String languageName) {
		setLanguage(SupportedLanguage.getLanguage(languageName));
	}

	public boolean isUsingEnglishProgramming() {
		return useEnglishProgramming;
	}

	public void setUseEnglishProgramming(boolean useEnglishProgramming) {
		this.useEnglishProgramming = useEnglishProgramming;
	}
}
