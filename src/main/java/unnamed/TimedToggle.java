/*
 * Immutable toggle event carrying a durationMillis length and an enabled flag.
 */
package unnamed;

public final class TimedToggle extends ToggleEvent {
    public final long   durationMillis;
    public final boolean   enabled;

    public TimedToggle(long j, boolean z) {
        this.durationMillis = j;
        this.enabled        = z;
    }
}
