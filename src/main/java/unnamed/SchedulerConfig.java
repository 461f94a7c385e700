/*
 * Holds per-event backoff settings and a clock, and computes a retry delay from them; equals,
 * hashCode and toString cover both fields.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final IdProvider clock;
    public final HashMap values;

    public SchedulerConfig(IdProvider clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * Expects values to hold an entry for event. With initialDelay 1000 and attempt 2: n = 1, base
     * = 1000, and logScale = max(1, ln 10000 / ln 1000) ≈ 1.333, so the delay is 1000 · 3 · 1.333
     * ≈ 4000. The result is then raised to at least elapsedMillis and capped at maxDelay. On
     * attempt 1, base · n is 0 and its log is negative infinity, so logScale becomes 1 and the
     * delay is initialDelay.
     */
    public final long computeBackoffDelay(EventSource event, long nowMillis, int attemptNumber) {
        final long elapsedMillis = nowMillis - this.clock.getItemId();
        final BackoffValue backoffValue = (BackoffValue) this.values.get(event);
        final long initialDelayMs = backoffValue.initialDelay;
        final int n = attemptNumber - 1;
        final long base = initialDelayMs > 1 ? initialDelayMs : 2L;
        final double logScale = Math.max(1.0, Math.log(10000.0) / Math.log(base * n));
        final long baseDelay = (long) (initialDelayMs * Math.pow(3.0, n) * logScale);
        return Math.min(Math.max(baseDelay, elapsedMillis), backoffValue.maxDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            final SchedulerConfig config = (SchedulerConfig) obj;
            return this.clock.equals(config.clock) && this.values.equals(config.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
