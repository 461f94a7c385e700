// Stands in for a bundled library's (Compose's) measured state holder, whose two int metrics DimensionProvider reads:
// only the members called.
package unnamed;

public class MeasuredSource {
    public MeasuredMetrics metrics;
}
