// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public class Texts {
    public static Object concat(int a0, String a1) { return null; }
}
