// Stands in for the bundled Compose TraversablePrefetchStateNode (renamed PrefetchStateNode): the modifier node that holds a prefetch state.
package unnamed;

public final class PrefetchStateNode extends ModifierNode {
    public PrefetchState prefetchState;
}
