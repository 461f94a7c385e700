package unnamed;

/**
 * The app's debug log front: with no log sink installed, as in release builds, it writes nothing.
 */
public final class LogWriter {
	private LogWriter() {
	}

	/**
	 * The arguments are ignored, but callers still pay to build them.
	 */
	public static void debug(Object[] args) {
	}

	public static void warn(Object[] args) {
	}
}
