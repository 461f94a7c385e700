package unnamed;

/** Work that ClickDispatcher 9 starts. */
public interface AsyncTarget {
    /**
     * Nothing is returned; implementations handle their own results.
     */
    void execute();
}
