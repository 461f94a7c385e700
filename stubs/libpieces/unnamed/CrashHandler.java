package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stands in for the crash-reporting library's uncaught-exception handler: only its "handling a crash" flag. */
public final class CrashHandler {
    public final AtomicBoolean handlingCrash = new AtomicBoolean();
}
