/*
 * Modifier element that hands back the owner's existing root focus target as its node instead of
 * creating one, and whose update changes nothing.
 */
package unnamed;

public final class NodeElement2 extends ModifierNodeElementBase {
	public final PickGroupBinding owner;

	public NodeElement2(PickGroupBinding pickGroupBinding) {
		this.owner = pickGroupBinding;
	}

	@Override
	public final ModifierNode create() {
		return (FocusTarget) this.owner.root;
	}

	@Override
	public final boolean equals(Object obj) {
		// Only the same instance is equal, and it shares one root, so the root-based hash agrees
		// with equals.
		return obj == this;
	}

	@Override
	public final void update(ModifierNode modifierNode) {
		FocusTarget focusTarget = (FocusTarget) modifierNode;
	}

	@Override
	public final int hashCode() {
		return ((FocusTarget) this.owner.root).hashCode();
	}
}
