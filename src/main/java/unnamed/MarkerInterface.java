/*
 * Adds no members; implementers are simply BaseMarker instances with this extra type.
 */
package unnamed;

public abstract interface MarkerInterface extends BaseMarker {
}
