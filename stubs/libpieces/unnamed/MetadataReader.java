// Stands in for a bundled library's internal type, which DispatchTask names: only the members called.
package unnamed;

public class MetadataReader {
    public void prepareView(Object a0) {}
    public static Object read(Object a0) { return null; }
}
