/*
 * Holds the default channel buffer size, read once at class load from a system property, with 64
 * as the default and bounds 1 to 2147483646.
 */
package unnamed;

public final class ChannelDefaults {

    public static final ChannelDefaults INSTANCE = new ChannelDefaults();

    public static final int DEFAULT_BUFFER =
            (int) SystemProps.readLongProperty(
                    "kotlinx.coroutines.channels.defaultBuffer", 64L,
                    1L, 2147483646L);
}
