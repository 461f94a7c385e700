package unnamed;

/**
 * A row of a threaded list: its depth and the collapse state the list keeps on it.
 */
public interface CollapsibleItem {
    /**
     * Depth is a long. The list writes the collapse flags below back onto each item.
     */
    long getDepth();

    boolean isCollapsedIndividual();

    void setCollapsedIndividual(boolean collapsed);

    boolean isHiddenHead();

    void setHiddenHead(boolean hidden);

    boolean isHiddenChild();

    void setHiddenChild(boolean hidden);

    int getCollapsedChildCount();

    void setCollapsedChildCount(int count);
}
