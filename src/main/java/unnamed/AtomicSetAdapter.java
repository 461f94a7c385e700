/*
 * Lets an AtomicReference act as a CallbackState: each emitted value is cast to CollectedValue and
 * stored with set, replacing the previous one. Equality and hashing go through a function
 * reference describing AtomicReference.set bound to the held reference, so two adapters compare by
 * that description rather than by identity.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSetAdapter implements CallbackState, FunctionHolder {

	public final AtomicReference target;

	public AtomicSetAdapter(AtomicReference atomicReference) {
		this.target = atomicReference;
	}

	@Override
	public final FunctionBase getFunctionBase() {
		return new FunctionRef(2, 4, AtomicReference.class, this.target, "set", "set(Ljava/lang/Object;)V");
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof CallbackState && (obj instanceof FunctionHolder)) {
			return this.getFunctionBase().equals(((FunctionHolder)obj).getFunctionBase());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.getFunctionBase().hashCode();
	}

	@Override
	public final Object emit(Object obj, Continuation continuation) {
		AtomicReference atomicReference = this.target;
		CollectedValue value = (CollectedValue)obj;
		atomicReference.set(value);
		return Unit.INSTANCE;
	}
}
