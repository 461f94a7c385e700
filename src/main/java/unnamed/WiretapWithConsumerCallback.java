package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Hands a request's outcome from the Cronet callback to the task that waits for it.
 */
public final class WiretapWithConsumerCallback {
	public final int kind;
	private final CountDownLatch done = new CountDownLatch(1);
	private volatile Object outcome;

	public WiretapWithConsumerCallback(int kind) {
		this.kind = kind;
	}

	public void complete(Object value) {
		// The outcome is written before the count-down, so a waiter released by the latch sees it.
		outcome = value;
		done.countDown();
	}

	/** The outcome, or null when none came within the time. */
	public Object await(long millis) throws InterruptedException {
		// A completed null outcome and a timeout both come back as null.
		return done.await(millis, TimeUnit.MILLISECONDS) ? outcome : null;
	}
}
