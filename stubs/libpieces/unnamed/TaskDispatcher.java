package unnamed;

/** Stands in for the coroutine dispatcher that DispatcherException names in its message (no members are called). */
public interface TaskDispatcher {
}
