/*
 * Runnable that calls invoke on the stored ValueSource2 when run; kind picks a switch branch, and
 * each branch makes the same invoke call.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {

	public final int kind;

	public final ValueSource2 callback;

	public CallbackRunnable(ValueSource2 valueSource2, int i) {
		this.kind = i;
		this.callback = valueSource2;
	}

	@Override
	public final void run() {
		int i = this.kind;
		ValueSource2 onSentClosureReference = this.callback;
		switch (i) {
			case 0: {
				onSentClosureReference.invoke();
				return;
			}
			default: {
				onSentClosureReference.invoke();
			}
		}
	}
}
