package unnamed;

/** Stands in for the missing library controller that CallbackRunner tells of a change (kind 0) or readiness. */
public interface TaskController {
    void notifyChanged(boolean flag);

    void notifyReady();
}
