// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ValueEntry {
    public Object next;
    public Object value;
    public ValueEntry(int a0) {}
}
