/*
 * Holds a mutable pair of x and y double values.
 */
package unnamed;

public final class Coordinates {
    public double x;
    public double y;
}
