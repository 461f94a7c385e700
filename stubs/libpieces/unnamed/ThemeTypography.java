// Stands in for the bundled Compose Material 3 Typography as ThemeValues names it (renamed ThemeTypography), one part of a theme's values.
package unnamed;

public interface ThemeTypography {
}
