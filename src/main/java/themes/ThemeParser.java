package themes;

/**
 * Reads the "basic_theme" setting.
 */
public final class ThemeParser {

	/** The values the setting stores, in the order of their theme codes. */
	public enum BasicTheme { FOLLOW_SYSTEM, LIGHT, DARK }

	private ThemeParser() {
	}

	public static BasicTheme parseTheme(String value) {
		// The value must match a constant name exactly, for example "DARK"; any other text throws
		// IllegalArgumentException, and null throws NullPointerException.
		return BasicTheme.valueOf(value);
	}
}
