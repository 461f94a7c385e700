/*
 * Declares child management, attaching to and detaching from a parent ViewNode, and lookup of the
 * hierarchy root.
 */
package unnamed;

public interface HierarchyNode
{
    boolean hasChildren();

    boolean addChild(final ViewNode child);

    boolean hasChild(final ViewNode child);

    void removeChild(final ViewNode child);

    boolean attach(final ViewNode parent);

    void detach(final ViewNode parent);

    HierarchyNode getRoot();
}
