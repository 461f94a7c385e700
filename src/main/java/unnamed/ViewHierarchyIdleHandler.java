/*
 * Idle handler that runs a view-hierarchy tracing step when its queue goes idle, at most once per
 * second, only while tracing checks pass.
 */
package unnamed;

import android.os.MessageQueue;
import android.os.SystemClock;

import internal.J.N;

import java.util.ArrayList;

import org.chromium.base.ApplicationStatus;
import org.chromium.base.EarlyTraceEvent;
import org.chromium.base.TraceEvent;
import org.chromium.base.task.PostTask;

public final class ViewHierarchyIdleHandler implements MessageQueue.IdleHandler {

    /**
     * Elapsed-realtime millis of the last run; 0 means never run, which makes the first idle call
     * go through.
     */
    public long lastRunMs;

    public static ViewHierarchyIdleHandler instance;

    @Override
    public final boolean queueIdle() {
        long currentUptimeMillis = SystemClock.elapsedRealtime();
        // Throttled to at most once per second.
        if (this.lastRunMs == 0 || currentUptimeMillis - this.lastRunMs > 1000) {
            this.lastRunMs = currentUptimeMillis;
            if (TraceEvent.g && N.MnfJQqTB()) {
                Object earlyTraceState = EarlyTraceEvent.a;
                if (TraceEvent.g) {
                    N.M9XfPu17("instantAndroidViewHierarchy", null);
                }
                synchronized (ApplicationStatus.a) {}
                ArrayList views = new ArrayList<>();
                if (views.isEmpty()) {
                    if (TraceEvent.g) {
                        N.Mw73xTww(null, 0);
                    }
                } else {
                    long fakeId = views.hashCode();
                    PostTask.e[0].d(new ViewHierarchyTask(fakeId, views));
                    if (TraceEvent.g) {
                        N.Mw73xTww(null, fakeId);
                    }
                }
            }
        }
        // Returning true keeps the handler registered for later idle moments.
        return true;
    }
}
