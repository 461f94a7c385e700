// Stands in for a bundled library's internal type, which ResultHolder names: only the members called.
package unnamed;

public class ArrayUtilsKt {
    public static void copyRange(long[] a0, long[] a1, int a2, int a3, int a4) {}
}
