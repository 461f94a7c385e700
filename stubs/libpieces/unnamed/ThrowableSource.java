package unnamed;

/** Stands in for the coroutine context that DispatcherException names in its message (no members are called). */
public interface ThrowableSource {
}
