// Stands in for a bundled library's RecyclerView DiffUtil / AsyncListDiffer internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class PendingMove {
    public int currentPosition;
    public PendingMove(int a0, int a1, boolean a2) {}
}
