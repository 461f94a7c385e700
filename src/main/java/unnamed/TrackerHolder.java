/*
 * Wraps one Breadcrumb in a final field.
 */
package unnamed;

public final class TrackerHolder {
    public final Breadcrumb handle;

    public TrackerHolder(Breadcrumb tracker) {
        this.handle = tracker;
    }
}
