/*
 * Two shared objects built eagerly: this class's own singleton and one FallbackValue.
 */
package unnamed;

public final class SharedInstances {
	public static final SharedInstances instance = new SharedInstances();

	public static final FallbackValue fallback = new FallbackValue();
}
