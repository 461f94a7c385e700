/*
 * Composable lambda body that renders email content for a screen. When the composer reports work
 * to do, it remembers in composer slots an action tied to the current activity and a callback tied
 * to the scope. It then passes them with the host, email and flag to MetadataReader.emailContent;
 * otherwise it skips the rest of the group.
 */
package unnamed;

import android.app.Activity;

public final class EmailComposeLambda implements ComposableFunction3 {

	public final ScreenModel host;
	public final String email;
	public final Activity activity;
	public final boolean flag;
	public final StateList scope;

	public EmailComposeLambda(ScreenModel host, String email, Activity activity, boolean flag, StateList scope) {
		this.host = host;
		this.email = email;
		this.activity = activity;
		this.flag = flag;
		this.scope = scope;
	}

	@Override
	public final Object compose(Object obj, Object obj2, Object obj3) {
		int changedFlags = (Integer)obj3;
		ComposeRecorder composer = (ComposeRecorder)obj2;
		// Bit 0, and whether bits 0 and 4 differ from the pattern 16, decide the run: flags 16
		// passes 0 and false, while flags 1 passes 1 and true.
		if (composer.shouldRun(changedFlags & 1, (changedFlags & 0x11) != 16)) {
			Activity activity = this.activity;
			boolean changed = composer.hasChanged(activity);
			Object action = composer.nextSlot();
			Sentinel empty = ComposerSlots.EMPTY;
			// The action is rebuilt when the activity changed or the slot is new, but the callback
			// below is created only for an empty slot, so a later change of scope does not replace
			// it.
			if (changed || action == empty) {
				action = new TaggedAction(2 /*0x2*/, activity);
				composer.updateSlot(action);
			}
			ValueSource2 openAction = (ValueSource2)action;
			Object callback = composer.nextSlot();
			if (callback == empty) {
				callback = new TaggedCallback(3 /*0x3*/, this.scope);
				composer.updateSlot(callback);
			}
			Disposable disposable = (Disposable)callback;
			MetadataReader.emailContent(this.host, this.email, openAction, disposable, this.flag, composer, 3072);
		} else {
			composer.skipRemaining();
		}
		return Unit.INSTANCE;
	}
}
