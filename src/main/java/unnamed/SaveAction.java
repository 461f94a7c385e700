/*
 * Implements CacheValue by passing its stored target, key and persistent flag to
 * DeviceUtils.render, along with the first argument cast to x91 and
 * ViewBinder.updateChangedFlags(1).
 */
package unnamed;

public final class SaveAction implements CacheValue {
    public final ActionTarget target;
    public final String key;
    public final boolean persistent;

    public SaveAction(ActionTarget target, String key, boolean persistent, int unused) {
        this.target = target;
        this.key = key;
        this.persistent = persistent;
    }

    @Override
    public final Object invoke(Object density, Object depth) {
        ((Integer) depth).getClass();
        x91 allocator = (x91) density;
        int position = ViewBinder.updateChangedFlags(1);
        DeviceUtils.render(this.target, this.key, this.persistent, allocator, position);
        return uq3.a;
    }

}
