// Stands in for a bundled library's internal type, which DispatchTask names: only the members called.
package unnamed;

public class FileUtil {
    public static java.nio.MappedByteBuffer mapFile(Object a0, Object a1) { return null; }
}
