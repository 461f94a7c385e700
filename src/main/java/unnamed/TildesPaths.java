package unnamed;

/**
 * Site paths the request code compares against.
 */
public final class TildesPaths {
	/** Where a finished login lands. */
	public static final String LOGIN_REDIRECT = "/";

	/**
	 * Constants only; the private constructor keeps it from being instantiated.
	 */
	private TildesPaths() {
	}
}
