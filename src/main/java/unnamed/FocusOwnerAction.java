/*
 * A one-argument function whose kind picks its behaviour. Kind 0 asks the owner's focus owner to
 * move focus in the direction carried by the argument. Any other kind runs the given ValueSource2
 * on the owner's handler thread: directly when the caller is already on that looper, otherwise by
 * posting it. Both branches return the uq3.a unit value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class FocusOwnerAction extends zo1 implements z81 {
    public final int kind;
    public final SemanticsOwnerHolder owner;

    public FocusOwnerAction(SemanticsOwnerHolder owner, int i) {
        super(1);
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        uq3 unit = uq3.a;
        SemanticsOwnerHolder owner = this.owner;
        switch (i) {
            case 0:
                int direction = ((x41) obj).a;
                PickGroupBinding focusOwner = (PickGroupBinding) owner.getFocusOwner();
                SemanticsOwnerHolder view = (SemanticsOwnerHolder) focusOwner.a;
                us2 handled = new us2();
                handled.g = Boolean.FALSE;
                m51 focused = focusOwner.f();
                // The f51 callback gets the direction and the handled holder, which starts as
                // FALSE; e returns a Boolean that may be null.
                Boolean moved = focusOwner.e(direction, view.getEmbeddedViewFocusRect(), new f51(direction, handled));
                if ((!ConfigLoader.f(moved, Boolean.TRUE) || focused == focusOwner.f()) && moved != null && handled.g != null && moved) {
                    ((Boolean) handled.g).getClass();
                }
                return unit;
            default:
                ValueSource2 valueSource2 = (ValueSource2) obj;
                owner.getUncaughtExceptionHandler$ui();
                boolean z = true;
                Handler handler = owner.getHandler();
                // z stays true when the handler's looper is the current thread's looper. It also
                // stays true when there is no handler and the current thread has no looper,
                // because null then equals null.
                if ((handler != null ? handler.getLooper() : null) != Looper.myLooper()) {
                    z = false;
                }
                if (z) {
                    valueSource2.a();
                    return unit;
                }
                Handler handler2 = owner.getHandler();
                if (handler2 != null) {
                    // Off the handler thread the work is wrapped and posted. If the owner has no
                    // handler, nothing runs.
                    handler2.post(new CallbackRunnable(valueSource2, 1));
                }
                return unit;
        }
    }
}
