/*
 * Base for a registration whose active flag is counted in its LiveValue's shared activeCount.
 * setActive changes that count by one on each real transition. When no dispatch loop is already
 * running, it calls the tracker's onActive or onInactive hooks as the count crosses zero, then
 * passes an active registration to tracker.dispatch. Subclasses supply canProceed, while
 * handleEvent and onDeactivated default to doing nothing.
 */
package unnamed;

public abstract class AbstractRegistration {
    public final LiveValue tracker;
    public final ResultCallback2 scheduler;
    public int index;
    public boolean active;


    public AbstractRegistration(LiveValue tracker, ResultCallback2 scheduler) {
        this.tracker = tracker;
        this.index = -1;
        this.scheduler = scheduler;
    }


    public abstract boolean canProceed();

    public boolean handleEvent(androidx.lifecycle.LifecycleOwner owner) {
        return false;
    }

    public void onDeactivated() {
    }

    public final void setActive(boolean value) {
        // Repeated calls with the same value return here, so activeCount changes only on a real
        // transition.
        if (value == this.active) {
            return;
        }
        this.active = value;
        int delta = value ? 1 : -1;
        LiveValue tracker = this.tracker;
        int previous = tracker.activeCount;
        tracker.activeCount = previous + delta;
        // The dispatching flag keeps nested setActive calls made from inside onActive or
        // onInactive from starting their own loop. They only change the count, and this outer loop
        // picks up the new value on its next pass.
        if (!tracker.dispatching) {
            tracker.dispatching = true;
            // Re-check after each callback, since callbacks may change the count again
            while (true) {
                try {
                    int current = tracker.activeCount;
                    if (previous != current) {
                        // Example: previous 1 and current 0 calls onInactive, previous 0 and
                        // current 2 calls onActive, and 1 to 2 calls neither.
                        boolean becameInactive = previous > 0 && current == 0;
                        boolean becameActive = previous == 0 && current > 0;
                        if (becameActive) {
                            tracker.onActive();
                        } else if (becameInactive) {
                            tracker.onInactive();
                        }
                        previous = current;
                    } else {
                        tracker.dispatching = false;
                        break;
                    }
                } catch (Throwable th) {
                    // The flag is cleared before rethrowing so a failing hook does not leave later
                    // calls skipping the loop.
                    tracker.dispatching = false;
                    throw th;
                }
            }

        }
        // Only an active registration is handed to dispatch, including after a nested call has
        // changed the count.
        if (this.active) {
            tracker.dispatch(this);
        }
    }
}
