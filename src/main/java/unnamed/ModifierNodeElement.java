/*
 * Creates and updates ModifierNodeImpl nodes that carry a HashIndex source. Equality compares the
 * source by reference and the hash comes from the source, so elements with the same source count
 * as equal. update copies the source into an existing node.
 */
package unnamed;

final class ModifierNodeElement extends ModifierNodeElementBase {
    public final HashIndex source;

    public ModifierNodeElement(HashIndex source) {
        this.source = source;
    }

    @Override
    public final ModifierNode createNode() {
        ModifierNodeImpl node = new ModifierNodeImpl();
        node.source = source;
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ModifierNodeElement))
            return false;
        HashIndex source = ((ModifierNodeElement) other).source;
        return this.source == source;
    }

    @Override
    public final void update(ModifierNode node) {
        ModifierNodeImpl modifierNode = (ModifierNodeImpl) node;
        HashIndex source = modifierNode.source = this.source;

        // Only an attached node notifies the tab listener of the coordinator found for it, passing
        // the new source and true.
        if (modifierNode.node.attached) {
            TabListener listener = Endpoints.findCoordinator(modifierNode, 2).tabListener;
            if (listener != null)
                listener.update(source, true);
        }
    }

    @Override
    public final int hashCode() {
        return source.hashCode();
    }
}
