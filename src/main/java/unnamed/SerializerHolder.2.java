/*
 * Exposes one static ComputedValue, created at class load around an IndexedFactory built with 19.
 */
package unnamed;

public abstract class SerializerHolder {

    public static final ComputedValue serializer;

    static {
        IndexedFactory factory = new IndexedFactory(19);
        serializer = new ComputedValue(factory);
    }
}
