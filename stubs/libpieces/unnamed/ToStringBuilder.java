// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ToStringBuilder {
    public Object tail;
    public ToStringBuilder(String a0) {}
}
