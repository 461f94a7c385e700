/*
 * Interface extending DensityConverter that declares no members of its own.
 */
package unnamed;

public interface RangeMarker extends DensityConverter {
}
