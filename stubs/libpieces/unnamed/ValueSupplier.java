// Stands in for the bundled Guava Supplier (renamed ValueSupplier): gives a value.
package unnamed;

public interface ValueSupplier {
    Object get();
}
