// Stands in for a bundled library's container type (renamed StatefulContainer) that a WrapperBase wraps.
package unnamed;

public interface StatefulContainer {
}
