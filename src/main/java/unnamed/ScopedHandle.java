/*
 * Marker interface that adds no members to Scope.
 */
package unnamed;

public interface ScopedHandle extends Scope {
}
