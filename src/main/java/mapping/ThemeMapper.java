package mapping;

import themes.ThemeParser;

/**
 * Maps a theme to its code: 0 follow the system, 1 light, 2 dark.
 */
public final class ThemeMapper {

	private ThemeMapper() {
	}

	public static int toThemeCode(ThemeParser.BasicTheme theme) {
		// The code is the constant's declaration order in BasicTheme, so reordering the enum
		// changes every code.
		return theme.ordinal();
	}
}
