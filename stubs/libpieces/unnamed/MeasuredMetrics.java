// Stands in for a bundled library's (Compose's) pair of int states held by MeasuredSource: only the members called.
package unnamed;

public class MeasuredMetrics {
    public IntState primary;
    public IntState secondary;
}
