// Stands in for a bundled library's protobuf encoder internals, which ResultHolder names: only the members called.
package unnamed;

public class FieldSerializer {
    public void writeTo(Object a0, Object a1) {}
}
