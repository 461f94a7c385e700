/*
 * Holds a shared FontResolver default and a helper that returns a LayoutNode's owner or throws
 * when the node is not attached to one.
 */
package unnamed;

public abstract class LayoutNodeOwners {
    public static final FontResolver defaultValue = Defaults4.createDefault();

    public static final LayoutNodeOwner requireOwner(LayoutNode layoutNode) {
        LayoutNodeOwner owner = layoutNode.owner;
        if (owner != null) {
            return owner;
        }
        // The helper never returns null; an unattached node always ends in this exception.
        throw ResultCode.newException("LayoutNode should be attached to an owner");
    }
}
