// Stands in for a bundled library's concurrency internals (serial executor, futures), which ResultHolder names: only the members called.
package unnamed;

public class Completer {
    public void setResult(Object a0) {}
    public void setException(Object a0) {}
}
