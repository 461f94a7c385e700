/*
 * Value holder for four theme parts, with field-based equality, hashing and a readable string.
 */
package unnamed;

public final class ThemeValues {

	public final ThemeColors colorScheme;
	public final ThemeTypography typography;
	public final ThemeShapes shapes;
	public final ThemeMotion motionScheme;

	public ThemeValues(ThemeColors colorScheme, ThemeTypography typography, ThemeShapes shapes, ThemeMotion motionScheme) {
		this.colorScheme = colorScheme;
		this.typography = typography;
		this.shapes = shapes;
		this.motionScheme = motionScheme;
	}

	/**
	 * Requires an exact class match. colorScheme must be the same object, typography is compared
	 * with equals, and shapes and motionScheme are compared with ConfigLoader.areEqual.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || this.getClass() != other.getClass()) {
			return false;
		}
		ThemeValues that = (ThemeValues) other;
		return this.colorScheme == that.colorScheme &&
				this.typography.equals(that.typography) &&
				ConfigLoader.areEqual(this.shapes, that.shapes) &&
				ConfigLoader.areEqual(this.motionScheme, that.motionScheme);
	}

	/**
	 * All four parts must be non-null here. Equal objects still share a hash, because a
	 * colorScheme matched by identity hashes the same.
	 */
	@Override
	public int hashCode() {
		int result = colorScheme.hashCode();
		result = 31 * result + typography.hashCode();
		result = 31 * result + shapes.hashCode();
		result = 31 * result + motionScheme.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "Values(colorScheme=" + colorScheme + ", typography=" + typography +
				", shapes=" + shapes + ", motionScheme=" + motionScheme + ")";
	}
}
