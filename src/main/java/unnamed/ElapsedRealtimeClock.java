/*
 * Reports time since boot in nanoseconds, at full precision or scaled up from milliseconds.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends NanoClock {
	public final int mode;

	public ElapsedRealtimeClock(int mode) {
		this.mode = mode;
	}

	@Override
	public final long nanoTime() {
		switch (this.mode) {
			case 0:
				return SystemClock.elapsedRealtimeNanos();
			default:
				// Gives millisecond resolution only: 1500 ms becomes 1500000000.
				return SystemClock.elapsedRealtime() * 1000000L;
		}
	}
}
