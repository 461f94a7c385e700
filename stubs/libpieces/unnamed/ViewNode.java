package unnamed;

/** Stands in for the missing library node type that HierarchyNode adds, finds and removes (no members are called). */
public interface ViewNode {
}
