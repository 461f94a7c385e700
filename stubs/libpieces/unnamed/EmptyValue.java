// Stands in for a bundled library's Compose semantics and content-capture internals, which DispatchTask names: only the members called.
package unnamed;

public class EmptyValue {
    public static Object INSTANCE;
}
