package unnamed;

/** Stands in for the missing library service type that ExecutorKey keeps (no members are called). */
public interface ServiceHandle {
}
