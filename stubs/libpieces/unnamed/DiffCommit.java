// Stands in for a bundled library's RecyclerView DiffUtil / AsyncListDiffer internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class DiffCommit {
    public ListDiffer differ;
    public int generation;
    public java.util.List newList;
    public Runnable commitCallback;
}
