// Stands in for a bundled library's immutable list internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ArrayFixedList {
    public static ArrayFixedList EMPTY;
}
