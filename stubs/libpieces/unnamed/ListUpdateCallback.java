// Stands in for a bundled library's list update callback (RecyclerView's ListUpdateCallback, in the forms BatchingListUpdater takes it): only the members called.
package unnamed;

public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onChanged(int position, int count);

    void onChangedPayload(int position, int count, Object payload);
}
