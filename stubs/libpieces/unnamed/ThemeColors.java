// Stands in for the bundled Compose Material 3 ColorScheme (renamed ThemeColors), one part of a theme's values.
package unnamed;

public interface ThemeColors {
}
