package unnamed;

/** Stands in for the event store's holder of the stores a cleanup step works on. */
public final class StoreHolder {
    public Object primary;
    public Object secondary;
}
