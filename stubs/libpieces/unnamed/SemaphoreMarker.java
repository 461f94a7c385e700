// Stands in for a bundled library's Play Billing client internals, which SequentialExecutorWorker names, and for kotlinx.coroutines' Symbol, which SemaphoreConfig makes (a named marker): only the members called.
package unnamed;

public class SemaphoreMarker {
    public final String name;

    public SemaphoreMarker(String name, int kind) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
