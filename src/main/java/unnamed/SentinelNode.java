/*
 * A modifier node that keeps the given delegate and always provides the same DismissEvent, created
 * once at class load, as its value.
 */
package unnamed;

public final class SentinelNode
        extends ModifierNode
        implements ValueProvider
{
    public final SentinelDelegate delegate;

    public static final DismissEvent SENTINEL;

    @Override
    public final Object getValue()
    {
        return SENTINEL;
    }

    public SentinelNode
            (SentinelDelegate sd)
    {
        delegate = sd;
    }

    static {
        SENTINEL = new DismissEvent(2);
    }
}
