// Stands in for the bundled Guava Supplier that a memoizing supplier wraps (renamed DelegateSupplier): gives a value.
package unnamed;

public interface DelegateSupplier {
    Object get();
}
