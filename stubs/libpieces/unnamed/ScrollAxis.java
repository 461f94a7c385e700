// Stands in for the bundled Compose foundation Orientation (renamed ScrollAxis): the axis a scroll runs along.
package unnamed;

public enum ScrollAxis {
    Vertical, Horizontal
}
