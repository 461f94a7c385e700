// Stands in for the bundled Compose Material 3 Shapes (renamed ThemeShapes), one part of a theme's values.
package unnamed;

public interface ThemeShapes {
}
