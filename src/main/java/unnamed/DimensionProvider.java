/*
 * Reads one metric from the source as a float each time invoke runs. Index 0 selects primary and
 * any other index selects secondary, so the value is fetched fresh on every call.
 */
package unnamed;

public final class DimensionProvider implements ValueSource2 {
	public final int index;
	public final MeasuredSource source;

	public DimensionProvider(final MeasuredSource source, final int index) {
		this.index = index;
		this.source = source;
	}

	@Override
	public Object invoke() {
		float result = 0.0f;
		if (this.index != 0) {
			result = (float) this.source.metrics.secondary.getIntValue();
		} else {
			result = (float) this.source.metrics.primary.getIntValue();
		}
		// The float is boxed to fit the Object return type.
		return result;
	}
}
