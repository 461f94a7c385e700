// Stands in for a bundled library's immutable list internals, which CollectionUtils names: only the members called.
package unnamed;

public class SequenceUtilsBase {
}
