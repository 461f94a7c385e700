/*
 * Class-load check that fails with IllegalArgumentException when the root scroll controller is not
 * enabled.
 */
package unnamed;

import java.util.UUID;

public abstract class TraceIdHolder {
	public static final int INIT;

	static {
		INIT = 0;
		"tk-trace-id: ".concat(String.valueOf(Long.toString(UUID.randomUUID().getLeastSignificantBits() >>> 1, 36)));
		ScrollController scrollController = RootContext.root;
		if (((ThreadContext) ThreadContexts.current.get()).thread == null) {
			Thread.currentThread();
		}
		if (!scrollController.enabled) {
			// Thrown during static init, so the class fails to initialize.
			throw new IllegalArgumentException();
		}
	}
}
