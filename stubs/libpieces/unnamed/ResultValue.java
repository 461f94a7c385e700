// Stands in for a bundled library's concurrency internals (serial executor, futures), which ResultHolder names: only the members called.
package unnamed;

public class ResultValue {
}
