// Stands in for a bundled library's kotlinx.coroutines system property reader (SystemPropsKt), which ChannelDefaults names: only the members called.
package unnamed;

public final class SystemProps {
    private SystemProps() {}

    /** The named system property as a long, the default when unset; a value that is no number or lies outside min..max fails. */
    public static long readLongProperty(String name, long defaultValue, long min, long max) {
        String value = System.getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}
