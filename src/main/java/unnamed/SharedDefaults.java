/*
 * Holds one CoroutineErrorHandler built at class initialization from Sentinel.DEFAULT.
 */
package unnamed;

public final class SharedDefaults {
    public static final CoroutineErrorHandler DEFAULT;

    static {
        Sentinel defaultHandler = Sentinel.DEFAULT;
        DEFAULT = new CoroutineErrorHandler(defaultHandler);
    }
}
