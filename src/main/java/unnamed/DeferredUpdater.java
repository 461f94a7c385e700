/*
 * Holds a fixed set of arguments. When invoked with an x91 and an Integer, it forwards them to
 * TypefaceHolder2.loadResource with flags computed from the stored key, then returns uq3.a.
 */
package unnamed;

public final class DeferredUpdater implements CacheValue {
    public final int mode;
    public final UpdateOptions options;
    public final boolean enabled;
    public final ValueSource2 first;
    public final ValueSource2 second;
    public final boolean flag;
    public final ValueSource2 third;
    public final ValueSource2 fourth;
    public final int key;

    public DeferredUpdater(UpdateOptions options, boolean enabled, ValueSource2 first, ValueSource2 second, boolean flag, ValueSource2 third, ValueSource2 fourth, int key, int mode) {
        this.mode = mode;
        this.options = options;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.key = key;
    }

    @Override
    public final Object invoke(Object density, Object value) {
        int mode = this.mode;
        uq3 unit = uq3.a;
        int key = this.key;
        // Every mode value runs the same steps.
        switch (mode) {
            case 0: {
                x91 d = (x91) density;
                ((Integer) value).getClass();
                // Only key | 1 reaches ViewBinder.computeFlags, so the low bit is always set
                // first; for example, a key of 4 is passed as 5.
                int flags = ViewBinder.computeFlags(key | 1);
                TypefaceHolder2.loadResource(options, this.enabled, first, second, flag, third, fourth, d, flags);
                return unit;
            }
            default:
                x91 d = (x91) density;
                ((Integer) value).getClass();
                int flags = ViewBinder.computeFlags(key | 1);
                TypefaceHolder2.loadResource(options, this.enabled, first, second, flag, third, fourth, d, flags);
                return unit;
        }
    }
}
