package unnamed;

/**
 * Loads a model's content ahead. No model of this code implements PreloadableModel, so nothing
 * reaches it.
 */
public final class Preloader {
	private Preloader() {
	}

	/**
	 * Takes the key, kind and data in the order PreloadableModel provides them.
	 */
	public static void preload(String key, int kind, Object data) {
	}
}
