// Stands in for a bundled library's RecyclerView DiffUtil / AsyncListDiffer internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BatchingCallback {
    public BatchingCallback(Object a0) {}
    public void onMoved(int a0, int a1) {}
    public void onChanged(int a0, int a1, Object a2) {}
    public void onRemoved(int a0, int a1) {}
    public void onInserted(int a0, int a1) {}
    public void flush() {}
}
