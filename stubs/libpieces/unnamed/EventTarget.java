// Stands in for a bundled library's EventBus internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class EventTarget {
    public void handle(Object a0) {}
}
