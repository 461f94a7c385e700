// Stands in for a bundled library's RecyclerView DiffUtil / AsyncListDiffer internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ListCallback {
    public void getChangePayload(int a0, int a1) {}
}
