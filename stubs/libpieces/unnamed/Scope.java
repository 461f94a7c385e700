// Stands in for a bundled library's scope type (renamed Scope) that ScopedHandle marks.
package unnamed;

public interface Scope {
}
