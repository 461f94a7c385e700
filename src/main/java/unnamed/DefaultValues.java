/*
 * Re-exports Brush.defaultScale, read once when this class is initialized.
 */
package unnamed;

public abstract class DefaultValues {
	public static final float DEFAULT_SCALE = Brush.defaultScale;
}
