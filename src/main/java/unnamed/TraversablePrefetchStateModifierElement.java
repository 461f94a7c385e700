/*
 * A modifier element that carries one PrefetchState to a PrefetchStateNode. create builds a node
 * holding the state, and update copies the state onto an existing node. equals, hashCode and
 * toString depend only on that state, so two elements with equal states compare equal.
 */
package unnamed;

final class TraversablePrefetchStateModifierElement extends ModifierElement {
    public final PrefetchState prefetchState;

    @Override
    public final ModifierNode create() {
        PrefetchStateNode node = new PrefetchStateNode();
        node.prefetchState = this.prefetchState;
        return node;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TraversablePrefetchStateModifierElement)) {
            return false;
        }
        TraversablePrefetchStateModifierElement traversablePrefetchStateModifierElement = (TraversablePrefetchStateModifierElement) object;
        // Equality is decided by areEqual on the two states alone.
        return ConfigLoader.areEqual(this.prefetchState, traversablePrefetchStateModifierElement.prefetchState);
    }

    @Override
    public final int hashCode() {
        // Hashes the state alone, consistent with equals.
        return prefetchState.hashCode();
    }

    /**
     * The unchecked cast requires the node to be a PrefetchStateNode, such as one made by create.
     */
    @Override
    public final void update(ModifierNode modifierNode) {
        ((PrefetchStateNode) modifierNode).prefetchState = this.prefetchState;
    }

    @Override
    public final String toString() {
        return "TraversablePrefetchStateModifierElement(prefetchState=" + this.prefetchState + ')';
    }

    public TraversablePrefetchStateModifierElement(PrefetchState prefetchState) {
        this.prefetchState = prefetchState;
    }
}
