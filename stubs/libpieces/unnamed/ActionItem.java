package unnamed;

/** Stands in for the missing library item type that ActionListener is told of (no members are called). */
public interface ActionItem {
}
