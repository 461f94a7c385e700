/*
 * Immutable description of a node's source, options, orientation and enabled flag that creates an
 * ElementNode or copies its values into an existing one. updateNode assigns source and options
 * directly and calls Endpoints.invalidate only when orientation or the enabled flag changes.
 * equals compares source and orientation by identity and options through ConfigLoader.areEqual,
 * and hashCode mixes the same four fields.
 */
package unnamed;

final class NodeElement3 extends ModifierNodeElementBase {
    public final ValueSource2 source;
    public final NodeOptions  options;
    public final Orientation  scope;
    public final boolean      enabled;

    public NodeElement3(ValueSource2 valueSource2, NodeOptions nodeOptions, Orientation orientation, boolean z) {
        this.source = valueSource2;
        this.options = nodeOptions;
        this.scope = orientation;
        this.enabled = z;
    }

    @Override // unnamed.ModifierNodeElementBase
    public final ModifierNode createNode() {
        return new ElementNode(this.source, this.options, this.scope, this.enabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NodeElement3) {
                NodeElement3 nodeElement3 = (NodeElement3) obj;
                return this.source == nodeElement3.source && ConfigLoader.areEqual(this.options, nodeElement3.options) && this.scope == nodeElement3.scope && this.enabled == nodeElement3.enabled;
            }
            return false;
        }
        return true;
    }

    @Override // unnamed.ModifierNodeElementBase
    public final void updateNode(ModifierNode modifierNode) {
        ElementNode node  = (ElementNode) modifierNode;
        node.source    = this.source;
        node.options    = this.options;
        Orientation orientation = node.scope;
        Orientation orientation2 = this.scope;
        if (orientation != orientation2) {
            node.scope = orientation2;
            Endpoints.invalidate(node);
        }
        boolean z = node.enabled;
        boolean z2 = this.enabled;
        // The node hears of the change through onEnabledChanged before it is invalidated.
        if (z != z2) {
            node.enabled = z2;
            node.onEnabledChanged();
            Endpoints.invalidate(node);
        }
    }

    @Override // unnamed.ModifierNodeElementBase
    public final int hashCode() {
        // Source, options and scope are folded with factor 31, combineHash mixes in enabled, and
        // Boolean.hashCode(false) adds the constant 1237.
        int hashCode = this.scope.hashCode();
        return Boolean.hashCode(false) + GroupContext.combineHash((hashCode + ((this.options.hashCode() + (this.source.hashCode() * 31)) * 31)) * 31, 31, this.enabled);
    }
}
