/*
 * Resolves a receiver by kind: 0 reads it as a ValueSource, any other kind gives its simple class
 * name.
 */
package unnamed;

public final class NamedValue2 extends BaseValueHolder implements Resolvable, Describable {
	public final int kind;

	public NamedValue2(int ordinal, int kind, Class type, Object receiver, String title, String title2) {
		super(receiver, type, title, title2, ordinal);
		this.kind = kind;
	}

	@Override
	public final Object resolve() {
		switch (kind) {
			case 0: return ((ValueSource) receiver).getValue();
			default: return receiver.getClass().getSimpleName();
		}

	}

	@Override
	public final Handle toCallable() {
		// Throws NullPointerException if Settings.factory is null; otherwise returns this.
		Settings.factory.getClass();
		return this;
	}
}
