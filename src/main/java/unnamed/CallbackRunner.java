/*
 * Runnable that calls one TaskController method chosen by an integer kind. Kind 0 reports a change
 * with false, and any other kind reports readiness.
 */
package unnamed;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final TaskController target;

    public CallbackRunner(TaskController controller, int i) {
        this.kind = i;
        this.target = controller;
    }

    @Override
    public final void run() {
        int num = this.kind;
        TaskController target = this.target;
        switch (num) {
            case 0:
                target.notifyChanged(false);
                return;
            default:
                target.notifyReady();
                return;
        }
    }
}
