// Stands in for a bundled Compose/coroutines disposable handle type (renamed Disposable) that ValuePair pairs.
package unnamed;

public interface Disposable {
}
