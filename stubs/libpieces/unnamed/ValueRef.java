package unnamed;

/** Stands in for the missing library value that WrappedValue keeps and prints. */
public interface ValueRef {
}
