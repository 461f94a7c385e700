// Stands in for a bundled library's RecyclerView DiffUtil / AsyncListDiffer internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ListDiff {
    public int[] oldStatuses;
    public java.util.ArrayList diagonals;
    public int oldSize;
    public ListCallback callback;
    public int newSize;
    public int[] newStatuses;
    public static PendingMove findPostponed(Object a0, int a1, boolean a2) { return null; }
}
