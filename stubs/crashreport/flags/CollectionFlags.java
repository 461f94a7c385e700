/*
 * Stand-in for the crash-reporting service's process-wide "collection enabled" flag.
 */
package flags;

public final class CollectionFlags {

    public static volatile boolean enabled;

    private CollectionFlags() {
    }
}
