// Stands in for the bundled Compose Material 3 MotionScheme (renamed ThemeMotion), one part of a theme's values.
package unnamed;

public interface ThemeMotion {
}
