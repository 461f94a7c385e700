/*
 * Static holder whose initializer builds a lazy value and whose helper copies a style spec with
 * defaults filled in.
 */
package unnamed;

public abstract class DefaultsHolder {
	public static final int INIT;

	static {
		INIT = 0;
		ValueFactory factory = new ValueFactory(3);
		new LazyValue(factory);
	}

	public static StyleSpec withDefaults(StyleSpec spec) {
		StyleValue value = StyleDefaults.DEFAULT;
		// The same default value fills both style slots, and the other two are null.
		return StyleSpec.copy(spec, null, null, value, value, 3);
	}
}
